/*
 * Writes a rendered poster bitmap into a photo album on Dispatchers.IO, then recycles the bitmap,
 * clears the controller's saving flag and reports the outcome with a toast. Any exception thrown
 * during the write counts as a failed save, and only a successful save reaches
 * presenter.onSavedToAlbum.
 */
package app.sharepost

import android.graphics.Bitmap
import android.os.Build
import app.network.client.showToast
import com.pelrarix.bwandroidvideo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveToAlbumCoroutine(
    private val controller: SharePosterController,
    private val bitmap: Bitmap,
) {
    private val context = controller.activity

    suspend fun invoke() {
        val displayName = context.applicationInfo
            .loadLabel(context.packageManager)
            .toString()
        val saved = withContext(Dispatchers.IO) {
            runCatching {
                // The album name is the app label with the characters matched by
                // ILLEGAL_FILENAME_CHARS removed; if nothing is left, the package name is used
                // instead.
                var albumName = ImageSaver.ILLEGAL_FILENAME_CHARS.replace(displayName, "").trim()
                if (albumName.isEmpty()) {
                    albumName = context.packageName
                }
                val fileName = "share_${System.currentTimeMillis()}.png"
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ImageSaver.saveToMediaStore(context, bitmap, albumName, fileName)
                } else {
                    ImageSaver.saveToPictures(context, bitmap, albumName, fileName)
                }
            }.getOrDefault(false)
        }
        // This runs after both success and failure, so the controller accepts a new save or share
        // again.
        bitmap.recycle()
        controller.saving = false
        showToast(context, if (saved) R.string.share_saved else R.string.share_save_failed)
        if (saved) {
            controller.presenter.onSavedToAlbum()
        }
    }
}
