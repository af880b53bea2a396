/*
 * Shows a drawable through an image matrix that pinch gestures scale and drag gestures move. Every
 * change goes through update, which first lets fixTranslation pull the picture back into place and
 * then applies the matrix. reset fits and centres the picture whenever the drawable or the view
 * size changes, which drops any zoom. minScale and fixTranslation are the hooks a subclass
 * overrides to change those limits.
 */
package com.pribero.personal.starfinder.selectphoto.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image that can be zoomed with two fingers and moved with one. Tells its listener whether the
 * picture touches its left or right border, so a pager may take the swipe.
 */
public class PhotoPreview extends ImageView {

    public interface OnReachBorderListener {
        void onReachBorder(boolean onBorder);
    }

    protected Matrix matrix;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private OnReachBorderListener borderListener;

    public PhotoPreview(Context context) {
        this(context, null);
    }

    public PhotoPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        matrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the target scale between minScale and four times it, then scales by
                // target over current. With minScale 0.5, current 1.8 and a pinch factor of 1.2,
                // the target 2.16 is cut to 2.0 and the step is about 1.11.
                float scale = Math.max(minScale(), Math.min(minScale() * 4, currentScale() * detector.getScaleFactor()));
                float factor = scale / currentScale();
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                update();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the old position minus the new one, hence the negation.
                matrix.postTranslate(-distanceX, -distanceY);
                update();
                return true;
            }
        });
    }

    public void setOnReachBorderListener(OnReachBorderListener listener) {
        this.borderListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    /** Smallest scale of the picture: it fits the view. */
    protected float minScale() {
        Drawable d = getDrawable();
        // For a 1080x1920 view and a 2000x1000 picture this is min(0.54, 1.92) = 0.54.
        return Math.min(getWidth() / (float) d.getIntrinsicWidth(), getHeight() / (float) d.getIntrinsicHeight());
    }

    /** Keeps the picture centred where it is smaller than the view, and the view covered elsewhere. */
    protected void fixTranslation(RectF r) {
        // On each axis, a picture no wider than the view is centred. A larger picture is shifted
        // only when it leaves a gap at an edge, so dragging stops at the border.
        float dx = r.width() <= getWidth() ? (getWidth() - r.width()) / 2 - r.left
                : r.left > 0 ? -r.left : r.right < getWidth() ? getWidth() - r.right : 0;
        float dy = r.height() <= getHeight() ? (getHeight() - r.height()) / 2 - r.top
                : r.top > 0 ? -r.top : r.bottom < getHeight() ? getHeight() - r.bottom : 0;
        matrix.postTranslate(dx, dy);
    }

    private boolean hasPicture() {
        Drawable d = getDrawable();
        // matrix is checked because the ImageView constructor may call setImageDrawable before
        // this class assigns it. A zero width means the view is not laid out yet.
        return matrix != null && d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0;
    }

    private void reset() {
        if (!hasPicture()) return;
        float scale = minScale();
        matrix.setScale(scale, scale);
        // Continuing the minScale example, the offsets are (0, 690), which centres the 1080x540
        // result vertically.
        matrix.postTranslate((getWidth() - getDrawable().getIntrinsicWidth() * scale) / 2,
                (getHeight() - getDrawable().getIntrinsicHeight() * scale) / 2);
        update();
    }

    private void update() {
        fixTranslation(pictureRect());
        setImageMatrix(matrix);
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Reads only the x scale, which equals the y scale because every scale applied here is
        // uniform.
        return values[Matrix.MSCALE_X];
    }

    private RectF pictureRect() {
        RectF r = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        matrix.mapRect(r);
        return r;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasPicture()) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        // The drag detector is fed only while no pinch is running, so a pinch does not also pan.
        if (!scaleDetector.isInProgress()) gestureDetector.onTouchEvent(event);
        if (borderListener != null) {
            RectF r = pictureRect();
            // Reports true only for a single finger with the picture's left or right edge within 1
            // pixel of the view's edge.
            borderListener.onReachBorder(event.getPointerCount() == 1 && (r.left >= -1 || r.right <= getWidth() + 1));
        }
        return true;
    }
}
