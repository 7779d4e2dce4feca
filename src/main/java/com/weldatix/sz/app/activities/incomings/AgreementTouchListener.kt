package com.weldatix.sz.app.activities.incomings

import android.view.MotionEvent
import android.view.View

/**
 * Set on the agreement web view inside the agreement list: the list is asked not to take the
 * touch, so the page scrolls; the event itself is left to the web view.
 */
class AgreementTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        v.parent?.requestDisallowInterceptTouchEvent(true)
        return false
    }
}
