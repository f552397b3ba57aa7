package app.videodetail.episodes

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import app.repository.PageRepository
import app.review.ui3.ReviewPanel
import app.review.ui3.VideoDetailHost
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailInfo
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoRatingState
import videodetail.DetailActionHandler

/**
 * Holds the state the detail screen's sheets (episodes, synopsis, reviews, heat) share:
 * [detailRepository] gives the height left under the player, [playbackController] the episode
 * playing, [episodeSource] plays a picked episode, [episodeListener] and [shareTarget] give the
 * rating state and watched seconds the review panel opens with.
 */
class HeatDetailController(val context: Context,
                           val detailRepository: () -> Int?,
                           val playbackController: () -> Int,
                           val episodeSource: DetailActionHandler,
                           val episodeListener: () -> VideoRatingState?,
                           val shareTarget: () -> Long,
                           val navigator: VideoDetailHost,
                           val heatScope: LifecycleCoroutineScope,
                           val heatRepository: PageRepository) {

    var dialog: BottomSheetDialog? = null
    var popup: ReviewPanel? = null
    var episodes: List<EpisodeItem> = emptyList()
    var videoInfo: VideoDetailInfo? = null

    /**
     * Can be called repeatedly. With no dialog it only clears the references, and popup is always
     * dropped together with dialog.
     */
    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
        popup = null
    }
}
