/*
 * A function object the download-select screen passes to its views. Action 0 forwards the value to
 * the presenter as a page index and action 1 as a source index. Any other action treats it as an
 * episode: on Android 13 or later, notification permission is requested first if it is missing,
 * but the presenter is called at once without waiting for the answer.
 */
package app.download.select

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.pelrarix.bwandroidvideo.ui.feature.download.select.DownloadSelectActivity

class DownloadSelectCallback(
    private val activity: DownloadSelectActivity,
    private val action: Int,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        when (action) {
            0 -> activity.presenter.onPageSelected(value)
            1 -> activity.presenter.onSourceSelected(value)
            else -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 3330)
                }
                activity.presenter.onEpisodeClick(value)
            }
        }
    }
}
