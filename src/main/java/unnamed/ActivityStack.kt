/*
 * Keeps one process-wide list of open activities, reached through the lazily created instance, so
 * that exit can finish every one that is still open and then empty the list.
 */
package unnamed

import android.app.Activity
import android.content.Context

/**
 * The open activities (added in BaseAty.onCreate, removed in onDestroy); exit finishes them all.
 */
class ActivityStack private constructor() {

    private val activities = ArrayList<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun exit(context: Context) {
        // Iterating over a copy keeps the loop valid even if the list changes while activities are
        // being finished.
        for (activity in ArrayList(activities)) {
            if (!activity.isFinishing) activity.finish()
        }
        activities.clear()
    }

    companion object {
        @JvmStatic
        val instance: ActivityStack by lazy { ActivityStack() }
    }
}
