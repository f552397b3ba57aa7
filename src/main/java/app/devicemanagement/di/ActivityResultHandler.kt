/*
 * Routes an activity result to the presenter from validatePresenterInitialized: mode 0 runs the
 * login-return check whatever the result code, and any other mode refreshes only on RESULT_OK.
 */
package app.devicemanagement.di

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.pelrarix.bwandroidvideo.ui.feature.devicemanagement.DeviceManagementActivity

class ActivityResultHandler(
    val activity: DeviceManagementActivity,
    val mode: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (this.mode) {
            0 -> activity.validatePresenterInitialized().onReturnFromLogin()
            else -> if (result.resultCode == Activity.RESULT_OK) {
                activity.validatePresenterInitialized().refresh()
            }
        }
    }
}
