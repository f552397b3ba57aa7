/*
 * One listener class serves the storage screen's buttons, with the action fixed by actionId at
 * construction.
 */
package app.storage

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.pelrarix.bwandroidvideo.R.string
import com.pelrarix.bwandroidvideo.ui.feature.download.DownloadActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.storage.StorageActivity
import userdetail.ConfirmDialogClickListener

/**
 * Maps actionId to a click action: 0 closes the screen, 1 opens downloads, 2 shows a coming-soon
 * toast, any other asks to confirm clearing the cache.
 */
class StorageClickListener(
    private val activity: StorageActivity,
    private val actionId:Int
): View.OnClickListener{
    override fun onClick(view: View) {
        when (actionId){
            0 -> activity.finish()
            // Opens the downloads screen without finishing this one, so going back returns here.
            1 -> activity.startActivity(Intent(activity, DownloadActivity::class.java))
            2 -> activity.showToast(activity.getString(string.download_toast_coming_soon))
            else -> {
                // Cancel has a null listener, so it only dismisses the dialog. Confirm delegates
                // to ConfirmDialogClickListener with action 2.
                AlertDialog.Builder(activity)
                    .setTitle(string.storage_clear_dialog_title)
                    .setMessage(string.storage_clear_dialog_message)
                    .setNegativeButton(string.storage_clear_dialog_cancel, null)
                    .setPositiveButton(string.storage_clear_dialog_confirm,
                        ConfirmDialogClickListener(activity,2)
                    )
                    .show()
            }
        }
    }
}
