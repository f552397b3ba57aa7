/*
 * Click listener for the download-select screen's buttons, chosen by action. Action 0 goes back
 * through the activity's back-press dispatcher, 1 reports a source-row click, 2 downloads all, and
 * any other value opens the download list. Download-all first asks for notification permission on
 * Android 13 or later when it is missing, yet calls the presenter right away rather than after the
 * permission result.
 */
package app.download.select

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.pelrarix.bwandroidvideo.ui.feature.download.select.DownloadSelectActivity

class DownloadSelectClickListener(
    private val activity: DownloadSelectActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> activity.presenter.onSourceRowClick()
            2 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 3330)
                }
                activity.presenter.onDownloadAllClick()
            }
            else -> activity.presenter.onViewDownloadListClick()
        }
    }
}
