/*
 * Watches activity starts and runs the dismiss callback whenever an activity other than the
 * tracked one starts. It ignores every other lifecycle event.
 */
package drawer

import android.app.Activity
import android.app.Application
import androidx.fragment.app.FragmentActivity

class DrawerActivityWatcher(
        val activity: FragmentActivity,
        private val dismissAction: DismissCallback
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: android.os.Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        // A start of the tracked activity itself does not trigger a dismiss.
        if (activity != this.activity) {
            dismissAction()
        }
    }
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: android.os.Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
