/*
 * Draws a countdown ring: a grey full circle first, then a blue arc for the remaining share on top
 * of it. setProgress stores the value and calls invalidate, so the next onDraw shows the new
 * share.
 */
package com.weldatix.sz.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular countdown: a full ring with the remaining share (progress of 100) drawn over it.
 */
public class CountDownCircleProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * The value is a percentage of a full turn, and it starts at 100, which draws the whole ring.
     */
    private float progress = 100f;

    public CountDownCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10f);
    }

    public void setProgress(int progress) {
        setProgress((float) progress);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        // The oval is inset by the full stroke width on every side, so the 10px stroke stays
        // inside the view's bounds.
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0f, 360f, false, paint);
        paint.setColor(Color.BLUE);
        // The arc starts at -90°, the top of the circle, and sweeps clockwise; for example,
        // progress 25 gives 360 * 25 / 100 = 90°, which ends at the three o'clock position.
        canvas.drawArc(oval, -90f, 360f * progress / 100f, false, paint);
    }
}
