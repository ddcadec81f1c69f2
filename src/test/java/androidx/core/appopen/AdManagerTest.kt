/*
 * Checks that the argument-less removeActivity posts a main-looper task which, exactly 5000 ms
 * later, finishes only activities still registered and not destroyed.
 */
package androidx.core.appopen

import android.app.Activity
import java.util.concurrent.TimeUnit.MILLISECONDS
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper.idleMainLooper

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    @Test
    fun delayedSweepFinishesListedLiveActivities() {
        val controllers = List(3) { buildActivity(Activity::class.java).setup() }
        val activities = controllers.map { it.get() }
        activities.forEach(AdManager::addActivity)
        // Unregistered here, so the sweep must leave it running.
        AdManager.removeActivity(activities[1])
        // Destroyed but still registered; the test expects the sweep to skip it.
        controllers[2].destroy()
        AdManager.removeActivity()
        // One millisecond short of the delay, so nothing is finished yet.
        idleMainLooper(4999, MILLISECONDS)
        assertEquals(false, activities[0].isFinishing)
        idleMainLooper(1, MILLISECONDS)
        assertEquals(listOf(true, false, false), activities.map { it.isFinishing })
    }
}
