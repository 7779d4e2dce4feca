/*
 * Shows a title-less dialog whose whole content is one TextView from toast_view, on a transparent
 * window background. show(msg, icon) sets the text and shows the dialog. cancel() does not close
 * it at once; it posts dismiss() to the main thread 1500 ms later.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Window
import android.widget.TextView
import com.weldatix.sz.app.R

/**
 * A short-lived, toast-like message: show(msg, icon) puts it up, cancel() takes it down after
 * [SHOW_MILLIS].
 */
class TipDialog(context: Context) : Dialog(context) {

    private val textView: TextView

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        textView = layoutInflater.inflate(R.layout.toast_view, null) as TextView
        setContentView(textView)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun show(msg: String?, icon: Int) {
        textView.text = msg
        show()
    }

    override fun cancel() {
        // Each call posts its own delayed dismiss.
        Handler(Looper.getMainLooper()).postDelayed({ dismiss() }, SHOW_MILLIS)
    }

    companion object {
        private const val SHOW_MILLIS = 1500L
    }
}
