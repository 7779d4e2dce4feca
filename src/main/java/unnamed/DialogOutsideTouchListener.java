/*
 * Turns touches that land outside a dialog's content area into events that the Dialog handles as
 * outside touches. The constructor stores the rect's top-left offset and the window touch slop.
 * onTouch then builds the content bounds, lets inside touches pass through, and hands a rewritten
 * copy of each outside touch to dialog.onTouchEvent.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DialogOutsideTouchListener implements View.OnTouchListener {
    @NonNull public final Dialog dialog;
    /**
     * Only the rect's left and top are kept; the width and height come from the content view at
     * touch time.
     */
    public final int rectLeft;
    public final int rectTop;
    public final int touchSlop;

    public DialogOutsideTouchListener(@NonNull final Dialog dialog, @NonNull final Rect rect) {
        this.dialog = dialog;
        this.rectLeft = rect.left;
        this.rectTop = rect.top;

        ViewConfiguration viewConf = ViewConfiguration.get(dialog.getContext());
        this.touchSlop = viewConf.getScaledWindowTouchSlop();
    }
    @Override
    public boolean onTouch(@NonNull final View v, @NonNull final MotionEvent event) {
        View contentView = v.findViewById(android.R.id.content);

        // Example: rectLeft 16 with a content left of 0 and a width of 300 gives a horizontal span
        // from 16 to 316.
        final int left = rectLeft + contentView.getLeft();
        final int right = left + contentView.getWidth();
        final int top = rectTop + contentView.getTop();
        final int bottom = top + contentView.getHeight();

        RectF rectOutsideDialog = new RectF(left, top, right, bottom);
        if (rectOutsideDialog.contains(event.getX(), event.getY())) return false;

        // The copy is the one that is changed, so the original event stays as it was delivered.
        MotionEvent event2 = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) event2.setAction(MotionEvent.ACTION_OUTSIDE);

        // Older platforms only dismiss on a down event placed beyond the touch slop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            event2.setAction(MotionEvent.ACTION_DOWN);
            event2.setLocation(-touchSlop - 1, -touchSlop - 1);
        }
        v.performClick();
        return dialog.onTouchEvent(event2);
    }
}
