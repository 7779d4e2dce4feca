/*
 * Blocks touch for its whole subtree when the flag is set: it takes every touch from its children
 * and swallows it itself.
 */
package com.weldatix.sz.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose children get no touches while setNoClick(true) is in force (read-only
 * form rows).
 */
public class NoClickLinearLayout extends LinearLayout {
    /**
     * False by default, so touches reach the children until setNoClick(true) is called.
     */
    private boolean noClick;

    public NoClickLinearLayout(Context context) {
        super(context);
    }

    public NoClickLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoClickLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNoClick(boolean noClick) {
        this.noClick = noClick;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting at ACTION_DOWN sends the whole gesture to this layout's onTouchEvent, and
        // the children receive nothing.
        return noClick || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true so the touch counts as handled here and does not go to this layout's
        // parents.
        return noClick || super.onTouchEvent(event);
    }
}
