/*
 * Counts a TextView from one decimal to another. setNumberString shows "from" at once, then a
 * posted runnable runs a 0-to-1 animator that interpolates with BigDecimal. A later call cancels
 * the running count before starting its own.
 */
package com.weldatix.sz.app.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A TextView that counts from one number to another: setNumberString(from, to) starts the count,
 * which runs for getDuration() milliseconds (set in the same pass) and ends on the text of "to".
 */
public class ScrollingDigital extends AppCompatTextView {
    /**
     * The duration field is read only when the posted runnable runs, so setDuration takes effect
     * for a count that is still waiting to start.
     */
    private long duration = 1000;
    private ValueAnimator animator;

    public ScrollingDigital(Context context) {
        super(context);
    }

    public ScrollingDigital(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollingDigital(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setNumberString(final String from, final String to) {
        if (animator != null) {
            animator.cancel();
        }
        // Both strings must be plain decimals; otherwise BigDecimal throws NumberFormatException
        // before any text changes.
        final BigDecimal start = new BigDecimal(from);
        final BigDecimal end = new BigDecimal(to);
        // Each frame uses the decimal places of "to"; for example, to "100.00" gives scale 2 and
        // frames such as "50.00".
        final int scale = end.scale();
        setText(from);
        // The animator is created on the view's message queue. It is cancelled again there because
        // another call may have replaced it in the meantime.
        post(() -> {
            if (animator != null) {
                animator.cancel();
            }
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(duration);
            animator.addUpdateListener(animation -> {
                float fraction = animation.getAnimatedFraction();
                // The final frame sets "to" exactly, because truncating with RoundingMode.DOWN
                // could stop just short of it.
                if (fraction >= 1f) {
                    setText(to);
                } else {
                    // The value is start + (end - start) * fraction; for example, from 0 to 100 at
                    // fraction 0.5 it gives 50, shown after setScale as "50.00".
                    BigDecimal value = start.add(end.subtract(start).multiply(BigDecimal.valueOf(fraction)));
                    setText(value.setScale(scale, RoundingMode.DOWN).toPlainString());
                }
            });
            animator.start();
        });
    }
}
