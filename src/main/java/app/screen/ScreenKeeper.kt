/*
 * Keeps the screen on for reasons that are either global (applied only to currentActivity) or per
 * activity. refresh() sets FLAG_KEEP_SCREEN_ON when any reason applies. It clears the flag only
 * where it set it earlier. Weak maps keep activities collectable, and setPlaybackActive refreshes
 * only when the playback reason actually changed.
 */
package app.screen

import android.app.Activity
import android.view.WindowManager
import java.util.WeakHashMap

object ScreenKeeper {
    val activeReasons = mutableSetOf<String>()
    val reasonsByActivity = WeakHashMap<Activity, MutableSet<String>>()
    val keepOnByActivity = WeakHashMap<Activity, Boolean>()
    var currentActivity: Activity? = null
    var initialized = false

    fun refresh(activity: Activity) {
        val shouldKeepOn = (activity === currentActivity && activeReasons.isNotEmpty()) ||
            reasonsByActivity[activity].orEmpty().isNotEmpty()

        if (shouldKeepOn) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            keepOnByActivity[activity] = true
        } else if (keepOnByActivity[activity] == true) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            keepOnByActivity[activity] = false
        }
    }

    fun setPlaybackActive(activity: Activity, active: Boolean) {
        val reasons = reasonsByActivity.getOrPut(activity) { mutableSetOf() }
        val changed = if (active) reasons.add("playback") else reasons.remove("playback")
        if (changed) refresh(activity)
    }
}
