/*
 * Abstract base activity that pins the font scale to 1 and sets up a shared start-up order for
 * subclasses. In `attachBaseContext` and `getResources` the font scale is forced to 1. `onCreate`
 * registers the activity in `ActivityStack`, opens the default MMKV store and sets the view from
 * `createContentView`. It then styles the status bar and calls `initData` and `initListener`.
 * `onDestroy` removes the activity from the stack. Subclasses must implement `onClick` as well as
 * the three abstract methods.
 */
package com.weldatix.sz.app.bases

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.weldatix.sz.app.R
import com.tencent.mmkv.MMKV
import unnamed.ActivityStack

abstract class BaseAty : AppCompatActivity(), View.OnClickListener {

    /**
     * Assigned in `onCreate` before `createContentView` runs, so reading it any earlier throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var kv: MMKV

    /**
     * Builds a configuration context with `fontScale` set to 1 and attaches that instead of
     * `newBase`. If anything throws, the unmodified `newBase` is attached.
     */
    override fun attachBaseContext(newBase: Context?) {
        try {
            //固定字体缩放比例，取不到配置时传入 null
            val configuration: Configuration? = newBase?.resources?.configuration
            configuration?.fontScale = 1F
            super.attachBaseContext(configuration?.let { newBase?.createConfigurationContext(it) })
        } catch (e: Exception) {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * Fetched lazily on the first `hideKeyboard` call and cleared again in `onDestroy`.
     */
    private var inputMethodManager: InputMethodManager? = null

    /**
     * Does nothing when no view has focus, because the window token is taken from the focused
     * view.
     */
    fun hideKeyboard() {
        val currentFocus = currentFocus

        if (inputMethodManager == null) {
            inputMethodManager =
                application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
        if (currentFocus != null && inputMethodManager != null) {
            inputMethodManager?.hideSoftInputFromWindow(
                currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    override fun finish() {
        super.finish()
        hideKeyboard()
    }

    fun setStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.black33)
            .init()
    }

    /**
     * For example, a system font scale of 1.3 is reset to 1 and the resources of a new
     * configuration context are returned. A scale of 1.0 returns the original resources unchanged.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = resources.configuration
        //设置字体大小不随系统字体大小改变
        if (configuration.fontScale != 1F) {//非默认值
            configuration.fontScale = 1F
            val context = createConfigurationContext(configuration)
            return context.resources
        }
        return resources
    }

    abstract fun initData()
    abstract fun initListener()
    abstract fun createContentView(): View


    /**
     * `kv` is set before `createContentView`, so the view builder can read it. `initData` runs
     * only after the content view is set, and listeners are attached last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.instance.addActivity(this)
        kv = MMKV.defaultMMKV()
        setContentView(createContentView())
        setStatusBar()
        initData()
        initListener()
    }


    override fun onDestroy() {
        super.onDestroy()
        if (inputMethodManager != null) inputMethodManager = null
        // Keeps the stack from holding a reference to a destroyed activity.
        ActivityStack.instance.removeActivity(this)
    }
}
