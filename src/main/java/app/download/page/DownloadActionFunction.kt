/*
 * Runs one of three unrelated two-argument callbacks, chosen by kind, and each casts its receiver
 * and arguments to the types it needs. Kind 0 handles a tap on a completed group on the download
 * screen. Kind 1 builds an input stream for a uri with optional headers. Any other kind applies a
 * newly known video size to the player layout. If the receiver or the arguments have the wrong
 * type, the cast throws a ClassCastException.
 */
package app.download.page

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.media3.datasource.DataSourceInputStream
import androidx.media3.datasource.DataSpec
import com.pelrarix.bwandroidvideo.ui.feature.download.DownloadActivity
import app.player4.TellaToPlayerController as VideoPlayer
import app.tellato.TellaToFeedViewHolder as PlaybackPage
import tv.danmaku.ijk.media.exo2.ExoSourceManager

class DownloadActionFunction(
    private val receiver: Any,
    private val kind: Int
) : Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        // Kind 1 returns the stream it builds, while the other kinds return Unit.
        return when (kind) {
            // Completed group clicked: select it in edit mode, open it otherwise
            0 -> {
                val binding = receiver as DownloadActivity
                val id = p1 as Long
                val name = p2 as String
                // In edit mode a tap only toggles the group's selection, and outside edit mode the
                // id and name are passed on to open the group.
                if (binding.editMode) binding.presenter.toggleSelectGroup(id)
                else binding.presenter.onCompletedGroupClick(id, name)
                Unit
            }
            // Opens a stream for the uri, sending the headers when there are any
            1 -> {
                val uri = p1 as Uri
                val headers = p2 as Map<String, String>
                val helper = receiver as Context
                // The flag argument is true only when the header map is non-empty, and the map is
                // passed either way.
                val ds = ExoSourceManager.getHttpDataSourceFactory(
                    helper,
                    headers.isNotEmpty(),
                    null,
                    headers
                ).createDataSource()
                // The stream is returned unopened, and DataSourceInputStream opens the data source
                // on its first read.
                DataSourceInputStream(ds, DataSpec(uri))
            }
            // Video size known: remember it and adapt the layout to the orientation
            else -> {
                val fragment = receiver as VideoPlayer
                val w = p1 as Int
                val h = p2 as Int
                // Nothing happens when castLog is null.
                fragment.castLog?.let { content ->
                    (content.holder as PlaybackPage).layoutHelper.apply {
                        keepCentered = true
                        // A size is cached only when lastItemId converts to a number and both
                        // sides are positive, so 1920x1080 is stored as Triple(id, 1920, 1080) and
                        // 0x0 is skipped.
                        lastItemId?.toLong()?.let { videoId ->
                            if (w > 0 && h > 0) sizeCache?.sizes?.put(videoId, Triple(videoId, w, h))
                        }
                        videoWidth = w
                        videoHeight = h
                        // Equal sides count as portrait, so 1080x1080 gives false and hides the
                        // fullscreen entry.
                        val isHorizontal = w > h
                        controller.setLandscape(isHorizontal)
                        binding.fullscreenEntry.visibility = if (isHorizontal) View.VISIBLE else View.GONE
                        // Runs last, after the size, orientation and entry visibility are set, so
                        // the layout sees the new values.
                        updateLayout(true)
                    }
                }
                Unit
            }
        }
    }
}
