/*
 * Runs a complaint/feedback form with a title field, a content field, a live character counter and
 * a submit button. A tap on submit is checked in onClick: an empty title or empty content shows a
 * prompt and stops. Otherwise submitFeedback posts the joined text with the user's channel id and
 * bearer token. The success or failure tip uses fixed wording, and a success also closes the page
 * after a delay. The activity is its own TextWatcher on the content field, which keeps the counter
 * in step with what is typed.
 */
package com.weldatix.sz.app.activities.mine

import android.animation.ObjectAnimator
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.gyf.immersionbar.ImmersionBar
import com.weldatix.sz.app.R2
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.BaseBean
import org.json.JSONObject
import unnamed.AppHelper
import unnamed.HttpCall
import unnamed.GsonHolder
import unnamed.HttpClient
import unnamed.Logger
import unnamed.HttpCallback
import unnamed.SuggestionsBinding
import unnamed.TipDialog

/**
 * Implementing TextWatcher here lets the activity pass itself to addTextChangedListener. Only
 * afterTextChanged does any work.
 */
class SuggestionsAty : BaseAty(), TextWatcher {

    private lateinit var binding: SuggestionsBinding
    private var rotationAnimator: ObjectAnimator? = null

    override fun createContentView(): View {
        binding = SuggestionsBinding.inflate(layoutInflater)
        return binding.root
    }

    //听众监听回调声明
    override fun initListener() {
        binding.llBack.setOnClickListener(this)
        binding.tvSubmit.setOnClickListener(this)
        // Only the content field is watched, so the counter reflects the content length and
        // ignores the title.
        binding.etContent.addTextChangedListener(this)
    }

    override fun initData() {
        // fitsSystemWindows pads the layout below the system bars, so no status-bar spacer view is
        // needed. The white status bar gets dark icons so they stay visible.
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R2.Color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R2.Color.black33)
            .init()

        rotationAnimator = ObjectAnimator.ofFloat(binding.loadingImage, "rotation", 360f).apply {
            duration = 1000 // 动画时间(ms) 1s转一圈
            repeatCount = ObjectAnimator.INFINITE // 无限循环
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    //接口联调-提交反馈
    fun submitFeedback() {
        // When the proxy check trips, the method returns before the progress bar is shown or any
        // request is built.
        if (AppHelper.warnIfProxy(this)) return

        binding.progressBar.visibility = View.VISIBLE

        // The title and content are joined with "--"; for example, title "Login" and content
        // "fails" give "Login--fails". Unlike RealNameEchoAty, this body is sent as plain JSON,
        // not encrypted.
        val jsonBody = JSONObject().apply {
            put("channelId", kv.getString("USER_CHANNEL", ""))
            put("message", binding.etTitle.text.toString() + "--" + binding.etContent.text.toString())
        }.toString()

        HttpClient.get().url("https://www.app-server.example/api/user/insertUserMessage")
            .addHeader("Authorization", "Bearer " + kv.getString("TOKEN", "")) // 动态取真实Token
            .addParams("data", jsonBody)
            .build()
            .execute(object : HttpCallback() {
                // On error the progress bar is hidden and the failure is only logged; no tip is
                // shown.
                override fun onError(call: HttpCall?, e: Exception?, i: Int) {
                    binding.progressBar.visibility = View.GONE
                    Logger.tag("suggestionsError").e(e.toString())
                }

                override fun onResponse(response: String, i: Int) {
                    binding.progressBar.visibility = View.GONE
                    Logger.log(Log.DEBUG, response)

                    // Status 1 means success; the server's msg is ignored and one of two fixed
                    // messages is shown instead.
                    var resultBean = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                    if (resultBean.status == null || resultBean.status != 1) {
                        val customToast = TipDialog(this@SuggestionsAty)
                        customToast.show("提交失败，请稍后再试", -1)
                        customToast.cancel()
                    } else {
                        val customToast = TipDialog(this@SuggestionsAty)
                        customToast.show("提交成功，我们会尽快处理您的问题", -1)
                        customToast.cancel()

                        // finish runs 1200 ms after the success tip rather than at once; the
                        // pending callback is not removed elsewhere in this class.
                        val handler = Handler()
                        handler.postDelayed({
                            finish()
                        }, 1200)
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        rotationAnimator?.cancel()
        rotationAnimator = null
    }

    /**
     * Unlike RealNameEchoAty, v is non-null here, so the id is read directly.
     */
    override fun onClick(v: View) {
        //返回控件的点击事件回调执行 点击返回按钮关闭当前页面
        if (v.id == R2.Id.ll_back) {
            finish()
        } else if (v.id == R2.Id.tv_submit) {
            // Only the length is checked, so a title made only of spaces passes. The content is
            // checked only after the title passes, so one tap shows at most one prompt.
            if (binding.etTitle.text.toString().length == 0) {
                val customToast = TipDialog(this)
                customToast.show("请填写投诉标题", -1)
                customToast.cancel()
                return
            }
            if (binding.etContent.text.toString().length == 0) {
                val customToast = TipDialog(this)
                customToast.show("请填写投诉内容", -1)
                customToast.cancel()
                return
            }
            submitFeedback()
        }
    }

    /**
     * Required by TextWatcher but unused; the counter only needs the final text.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // The text is set after every edit; for example, 15 characters show "15/200". The 200 is
        // fixed text, and this code does not cap the input length.
        binding.tvCount.text = "${s?.length}/200"
    }

}
