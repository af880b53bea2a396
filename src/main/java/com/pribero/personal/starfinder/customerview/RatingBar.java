/*
 * Measures a row of five star cells from a preferred height, rebuilds the star Path on each draw
 * to fit the content height, and draws every star grey before clipping a coloured copy to the
 * rated fraction.
 */
package com.pribero.personal.starfinder.customerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.pribero.personal.starfinder.R;

/**
 * Five stars, filled up to the value given to setStar (0 to 5, fractions allowed). Display only.
 */
public class RatingBar extends View {

    private static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float rating) {
        // Out-of-range values are clamped, so -1 shows five empty stars and 7 shows five full
        // ones.
        this.rating = Math.max(0, Math.min(COUNT, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = getResources().getDimensionPixelSize(R.dimen.m14dp);
        // Preferred height is the m14dp dimension plus vertical padding, subject to the parent's
        // spec.
        int height = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int starSize = height - getPaddingTop() - getPaddingBottom();
        // Each star cell is 5/4 of the star size, leaving a quarter as gap: a 40 px star gives 5 *
        // 40 * 5 / 4 = 250 px plus horizontal padding.
        setMeasuredDimension(resolveSize(COUNT * starSize * 5 / 4 + getPaddingLeft() + getPaddingRight(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight() - getPaddingTop() - getPaddingBottom();
        float step = size * 5 / 4;
        buildStar(size);
        for (int i = 0; i < COUNT; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * step, getPaddingTop());
            paint.setColor(Color.LTGRAY);
            canvas.drawPath(star, paint);
            // Share of star i to fill: with rating 3.5, stars 0 to 2 fill fully, star 3 half and
            // star 4 not at all.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                // The clip sits inside the save/restore pair, so it affects only this star.
                canvas.clipRect(0, 0, size * fill, size);
                paint.setColor(getResources().getColor(R.color.colorff593e));
                canvas.drawPath(star, paint);
            }
            canvas.restore();
        }
    }

    private void buildStar(float size) {
        star.reset();
        float r = size / 2;
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart starting at the top, alternating outer radius r and
            // inner radius 0.4r, centred in a size-by-size box.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = r + (float) (radius * Math.cos(angle));
            float y = r + (float) (radius * Math.sin(angle));
            if (i == 0) star.moveTo(x, y);
            else star.lineTo(x, y);
        }
        star.close();
    }
}
