package app.taskcenter.ui

import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.pelrarix.bwandroidvideo.ui.base.BaseActivity

/**
 * Applies the status bar appearance given by [isLightStatusBar] to the
 * activity's window every time the owner resumes.
 */
class StatusBarObserver(
    private val activity: BaseActivity<*>,
    private val isLightStatusBar: () -> Boolean,
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        // Read on every resume rather than once at construction, so the current value applies.
        val lightIcons = isLightStatusBar()
        // true requests dark icons suited to a light bar.
        WindowInsetsControllerCompat(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = lightIcons
    }
}
