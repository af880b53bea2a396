/*
 * Draws the crop overlay: four dimming bands around a rectangle at (hOffset, vOffset) of size
 * cropWidth by cropHeight, then a white outline of that rectangle. Each setter stores its value
 * and calls invalidate, so onDraw repaints with the new geometry. The one Paint is switched from
 * fill to stroke inside every draw.
 */
package com.pribero.personal.starfinder.selectphoto.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims everything outside the crop square and outlines the square.
 */
public class CropFloatView extends View {

    private final Paint paint = new Paint();
    private int cropWidth;
    private int cropHeight;
    private int hOffset;
    private int vOffset;

    public CropFloatView(Context context) {
        this(context, null);
    }

    public CropFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
        invalidate();
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
        invalidate();
    }

    public void setHOffset(int hOffset) {
        this.hOffset = hOffset;
        invalidate();
    }

    public void setVOffset(int vOffset) {
        this.vOffset = vOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int right = hOffset + cropWidth;
        int bottom = vOffset + cropHeight;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        // The top and bottom bands span the full width, and the side bands cover only the rows
        // between them, so no area is dimmed twice. With a 1080x1920 view and a 900x900 square at
        // (90, 510), the bands are top 0–510, bottom 1410–1920, and sides 0–90 and 990–1080.
        canvas.drawRect(0, 0, getWidth(), vOffset, paint);
        canvas.drawRect(0, bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, vOffset, hOffset, bottom, paint);
        canvas.drawRect(right, vOffset, getWidth(), bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawRect(hOffset, vOffset, right, bottom, paint);
    }
}
