/*
 * Runs one confirmed-dialog action, chosen by the type number given at construction: invoking a
 * barrage-deletion action, logging out, clearing the cache, or confirming a delete on one of three
 * download screens. The dialog and button index are ignored, so whichever button it is attached to
 * triggers the action.
 */
package userdetail

import android.content.DialogInterface
import com.pelrarix.bwandroidvideo.ui.feature.download.DownloadActivity
import com.pelrarix.bwandroidvideo.ui.feature.download.active.DownloadingActivity
import com.pelrarix.bwandroidvideo.ui.feature.download.episodes.DownloadEpisodesActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.SettingsActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.storage.StorageActivity

class ConfirmDialogClickListener(private val target: Any, private val type: Int) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    // Each type expects its matching target class, and a mismatched pair throws
    // ClassCastException. Every type outside 0 to 4, negatives included, lands in the last branch.
    when (type) {
      0 -> {
        (target as DeleteBarrageAction).invoke()
      }
      1 -> {
        val activity = target as SettingsActivity
        activity.presenter.logout()
      }
      2 -> {
        val activity = target as StorageActivity
        activity.presenter.clearCache()
      }
      3 -> {
        val activity = target as DownloadActivity
        activity.presenter.confirmDelete()
      }
      4 -> {
        val activity = target as DownloadingActivity
        activity.presenter.confirmDelete()
      }
      else -> {
        val activity = target as DownloadEpisodesActivity
        activity.presenter.confirmDelete()
      }
    }
  }
}
