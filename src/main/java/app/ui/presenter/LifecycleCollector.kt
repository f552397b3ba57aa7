/*
 * Collects the activity's viewModelFactory flow into a SwitchingCollector only while the activity
 * is at least STARTED.
 */
package app.ui.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.download.select.SwitchingCollector
import com.pelrarix.bwandroidvideo.ui.base.BaseActivity

public class LifecycleCollector(private val activity: BaseActivity<*>) {

    suspend fun collectWhileStarted() {
        // repeatOnLifecycle suspends until the lifecycle is destroyed, cancels collection when the
        // activity stops and restarts it on each new start.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModelFactory.flow.collect(SwitchingCollector(activity, 2))
        }
    }
}
