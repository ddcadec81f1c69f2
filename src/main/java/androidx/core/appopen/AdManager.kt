/*
 * Tracks registered activities and finishes every one still running, either immediately or after a
 * delay posted to the main thread, then empties the list.
 */
package androidx.core.appopen

import android.app.Activity
import android.os.Handler
import android.os.Looper

/**
 * Description: 用于控制已添加 Activity 的所有销毁
 */
object AdManager {
    /**
     * Bound to the main looper, so delayed sweeps run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val activityList = ArrayList<Activity>()
    private const val DEFAULT_DELAYED = 5000L

    @JvmStatic
    fun removeActivity() {
        removeActivity(DEFAULT_DELAYED)
    }

    @JvmStatic
    fun removeActivity(delay: Long) {
        // Each call posts its own sweep, and none are cancelled, so repeated calls run repeated
        // sweeps.
        handler.postDelayed({
            removeAllActivity()
        }, delay)
    }

    @JvmStatic
    fun removeAllActivity() {
        for (activity in activityList) {
            // Skips activities already finishing or destroyed.
            if (isAlive(activity)) {
                activity.finish()
            }
        }
        // Cleared after the loop rather than during it, which avoids changing the list
        // mid-iteration.
        activityList.clear()
    }

    @JvmStatic
    fun addActivity(activity: Activity) {
        // Duplicates are kept, and the list holds strong references until removal or a sweep.
        activityList.add(activity)
    }

    @JvmStatic
    fun removeActivity(activity: Activity) {
        activityList.remove(activity)
    }

    private fun isAlive(activity: Activity): Boolean {
        return !activity.isFinishing && !activity.isDestroyed
    }
}
