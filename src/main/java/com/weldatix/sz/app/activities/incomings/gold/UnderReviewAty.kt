/*
 * Shows a waiting screen that only animates. initData sizes a status-bar spacer, then starts two
 * java.util.Timer threads and three endless ring rotations, and onDestroy cancels all five. The
 * progress timer changes its counter off the main thread and posts each value through
 * runOnUiThread, so views are touched only on the UI thread. The back row finishes the activity.
 */
package com.weldatix.sz.app.activities.incomings.gold

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import com.weldatix.sz.app.R2
import com.weldatix.sz.app.bases.BaseAty
import java.util.Timer
import java.util.TimerTask
import unnamed.UnderReviewBinding

class UnderReviewAty : BaseAty() {

    private lateinit var binding: UnderReviewBinding
    private var mHeartbeatTimer: Timer? = null
    private var mProgressTimer: Timer? = null
    private var mOuterRingAnimator: ObjectAnimator? = null
    private var mMiddleRingAnimator: ObjectAnimator? = null
    private var mInnerRingAnimator: ObjectAnimator? = null

    private var progress = 100.0

    override fun initData() {
        // The spacer gets full width and exactly the status bar height that ImmersionBar reports.
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this))
        binding.viewStatusBar.layoutParams = lp

        // IdleTimerTask first runs after one second, then every five seconds, on this Timer's own
        // thread.
        mHeartbeatTimer = Timer().also { t ->
            t.schedule(IdleTimerTask(), 1000, 5000)
        }

        mProgressTimer = Timer().also { t ->
            try {
                t.schedule(object : TimerTask() {
                    override fun run() {
                        // The counter cycles from 99 down to 0. At 0 it resets to 100 and the
                        // decrement below makes it 99, so one sweep is 100 ticks of 50 ms, or five
                        // seconds.
                        if (progress == 0.0)
                            progress = 100.0

                        progress--

                        val fProgress = progress
                        runOnUiThread {
                            binding.progressView.setProgress(fProgress.toFloat())
                        }
                    }
                }, 0, 50)
            } catch (exc: Exception) {
                exc.printStackTrace()
            }
        }

        val ringDuration = 1000L

        // With a single target value, the rotation runs from the view's rotation at start to 360
        // degrees in one second and repeats forever, slowing near the end of each turn.
        mOuterRingAnimator = ObjectAnimator.ofFloat(binding.ivOuterRing, "rotation", 360f).apply {
            duration = ringDuration
            repeatCount = ValueAnimator.INFINITE
            interpolator = DecelerateInterpolator()
            start()
        }

        mMiddleRingAnimator = ObjectAnimator.ofFloat(binding.ivMiddleRing, "rotation", 360f)
            .apply {
                duration = ringDuration
                repeatCount = ValueAnimator.INFINITE
                interpolator = DecelerateInterpolator()
                start()
            }

        mInnerRingAnimator = ObjectAnimator.ofFloat(binding.ivInnerRing, "rotation", 360f)
            .apply {
                duration = ringDuration
                repeatCount = ValueAnimator.INFINITE
                interpolator = DecelerateInterpolator()
                start()
            }
    }

    override fun createContentView(): View {
        binding = UnderReviewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        binding.llBack.setOnClickListener(this)
    }


    override fun onClick(view: View?) {
        when (view?.id) {
            R2.Id.ll_back -> finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Timers and infinite animators keep running after the activity ends unless cancelled
        // here, and the progress task would keep posting to the dead screen's binding.
        mHeartbeatTimer?.cancel()
        mHeartbeatTimer = null
        mProgressTimer?.cancel()
        mProgressTimer = null
        mOuterRingAnimator?.cancel()
        mOuterRingAnimator = null
        mMiddleRingAnimator?.cancel()
        mMiddleRingAnimator = null
        mInnerRingAnimator?.cancel()
        mInnerRingAnimator = null
    }

    class IdleTimerTask : TimerTask() {
        override fun run() {

        }
    }
}
