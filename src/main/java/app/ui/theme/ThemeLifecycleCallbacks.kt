/*
 * Activity lifecycle listener whose kind picks its job. Kind 0 applies the current theme to each
 * activity when it is created. Any other kind tracks the resumed activity in ScreenKeeper,
 * refreshes it, and drops that activity's entries once it is destroyed. The remaining callbacks do
 * nothing for either kind.
 */
package app.ui.theme

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.screen.ScreenKeeper

class ThemeLifecycleCallbacks(
    private val kind: Int,
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
        when (kind) {
            // Adds the installed resources loader and the accent's style to the new activity's
            // theme.
            0 -> ThemeManager.applyTheme(activity)
            else -> {}
        }
    }

    override fun onActivityResumed(activity: Activity) {
        when (kind) {
            0 -> {}
            else -> {
                // Set before refresh so ScreenKeeper already sees this activity as current.
                ScreenKeeper.currentActivity = activity
                ScreenKeeper.refresh(activity)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        when (kind) {
            0 -> {}
            else -> {}
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        when (kind) {
            0 -> {}
            else -> {
                // Cleared only if this is the current activity, so destroying a background
                // activity keeps a newer one recorded.
                if (ScreenKeeper.currentActivity === activity) ScreenKeeper.currentActivity = null
                // Both per-activity maps drop their entry so no reference to the destroyed
                // activity remains.
                ScreenKeeper.reasonsByActivity.remove(activity)
                ScreenKeeper.keepOnByActivity.remove(activity)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        when (kind) {
            0 -> {}
            else -> {}
        }
    }

    override fun onActivityStopped(activity: Activity) {
        when (kind) {
            0 -> {}
            else -> {}
        }
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {
        when (kind) {
            0 -> {}
            else -> {}
        }
    }
}
