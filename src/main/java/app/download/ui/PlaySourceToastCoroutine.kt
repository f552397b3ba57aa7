/*
 * Turns the chosen episode indices of one play source into download items, saves them and reports
 * the outcome in a custom centred toast. ResolveDownloadItems is the block passed to
 * coroutineScope, so run waits for it and for any children it starts. An unsupported result stops
 * before anything is saved. Otherwise any resolved items are saved even when a failure is also
 * reported.
 */
package app.download.ui

import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import app.common.helpers.Helpers.showToast as showToastAt
import app.download.select.ResolveDownloadItems
import app.network.client.showToast
import com.pelrarix.bwandroidvideo.R.dimen
import com.pelrarix.bwandroidvideo.R.id
import com.pelrarix.bwandroidvideo.R.layout
import com.pelrarix.bwandroidvideo.R.string
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import kotlinx.coroutines.coroutineScope

class PlaySourceToastCoroutine(
    private val owner:EpisodeDownloadController,
    private val playSource:PlaySourceModel,
    private val episodeIndices:List<Int>
){
    suspend fun run(){
        val result = coroutineScope(
            ResolveDownloadItems(
                owner.enqueuePreparer, owner.videoId, owner.videoTitle, owner.coverUrl,
                playSource, owner.selectedSourceIndex, episodeIndices
            )
        )
        if (result.unsupported) {
            showToast(owner.activity, string.download_type_unsupported)
            return
        }
        val items = result.items.orEmpty()
        if (items.isNotEmpty()) owner.downloadRepo.saveAll(items)
        val failure = result.failure
        // Failure wins: when a result has both items and a failure, only the failure toast shows.
        when {
            failure != null -> {
                val activity = owner.activity
                val fallback = activity.getString(string.download_enqueue_failed)
                // A null or blank failure message falls back to the generic enqueue-failed text.
                val message  = failure.message.takeUnless { it.isNullOrBlank() } ?: fallback
                val view = LayoutInflater.from(activity).inflate(layout.toast_center, null, false)
                view.findViewById<TextView>(id.toast_message).text = message
                val yOffset = activity.resources.getDimensionPixelOffset(dimen.download_enqueue_toast_y_offset)
                Toast(activity.applicationContext).apply {
                    this.view = view
                    showToastAt(this, 0, 81, 0, yOffset)
                }
            }
            // With no failure and no items, no toast is shown at all.
            items.isNotEmpty() -> {
                val activity = owner.activity
                // The success text is formatted with the saved item count, so 3 items pass 3.
                val msg = activity.getString(string.download_enqueue_success, items.size)
                val view = LayoutInflater.from(activity).inflate(layout.toast_center, null, false)
                view.findViewById<TextView>(id.toast_message).text = msg
                val yOffset = activity.resources.getDimensionPixelOffset(dimen.download_enqueue_toast_y_offset)
                Toast(activity.applicationContext).apply {
                    this.view = view
                    showToastAt(this, 0, 81, 0, yOffset)
                }
            }
        }
    }
}
