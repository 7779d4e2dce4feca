/*
 * Watches the activity's visible window height on each global layout pass and reports a keyboard
 * show or hide when that height jumps by more than 200 pixels from the last recorded height.
 */
package unnamed

import android.app.Activity
import android.graphics.Rect

/**
 * Tells when the soft keyboard comes up or goes down, from the height of the visible window.
 */
object SoftKeyboardHelper {

    interface OnSoftKeyboardChangeListener {
        fun keyBoardShow()
        fun keyBoardHide()
    }

    fun setListener(activity: Activity, listener: OnSoftKeyboardChangeListener) {
        val rootView = activity.window.decorView
        // 0 means no baseline yet, so the first layout pass only records the height and never
        // calls the listener.
        var visibleHeight = 0
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            val height = rect.height()
            if (visibleHeight == 0) {
                visibleHeight = height
            } else if (visibleHeight - height > 200) {
                visibleHeight = height
                listener.keyBoardShow()
            } else if (height - visibleHeight > 200) {
                visibleHeight = height
                listener.keyBoardHide()
            }
        }
    }
}
