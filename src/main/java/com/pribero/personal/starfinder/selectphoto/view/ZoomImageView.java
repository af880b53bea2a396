/*
 * Crop variant of PhotoPreview. It raises the minimum scale so the picture is never smaller than
 * the crop rectangle, and it replaces the centring rule with one that keeps that rectangle
 * covered. The crop setters neither redraw nor reset, so they must be called before the drawable
 * is set or the view is sized, or the first fit will not use them.
 */
package com.pribero.personal.starfinder.selectphoto.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Zoomable picture under the crop square: the picture always covers the square, and
 * getCroppedBitmap returns what lies inside it.
 */
public class ZoomImageView extends PhotoPreview {

    private int cropWidth;
    private int cropHeight;
    private int hOffset;
    private int vOffset;

    public ZoomImageView(Context context) {
        super(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    public void setHOffset(int hOffset) {
        this.hOffset = hOffset;
    }

    public void setVOffset(int vOffset) {
        this.vOffset = vOffset;
    }

    @Override
    protected float minScale() {
        // With a 2000x1000 picture and a 900x900 crop this is max(0.45, 0.9) = 0.9, which is then
        // compared with the view-fit scale.
        return Math.max(super.minScale(), Math.max(cropWidth / (float) getDrawable().getIntrinsicWidth(),
                cropHeight / (float) getDrawable().getIntrinsicHeight()));
    }

    @Override
    protected void fixTranslation(RectF r) {
        // Because minScale keeps the picture at least as large as the crop, only one edge per axis
        // can show a gap, and it is closed by pulling that edge back to the crop border.
        float dx = r.left > hOffset ? hOffset - r.left : r.right < hOffset + cropWidth ? hOffset + cropWidth - r.right : 0;
        float dy = r.top > vOffset ? vOffset - r.top : r.bottom < vOffset + cropHeight ? vOffset + cropHeight - r.bottom : 0;
        matrix.postTranslate(dx, dy);
    }

    public Bitmap getCroppedBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifting by the offsets puts the crop corner at the bitmap origin, and concatenating the
        // view's image matrix draws the picture exactly as it appears on screen.
        canvas.translate(-hOffset, -vOffset);
        canvas.concat(getImageMatrix());
        getDrawable().draw(canvas);
        return bitmap;
    }
}
