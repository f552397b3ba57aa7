package app.videodetail.episodes

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import app.dialog.DetailSheetDialog
import app.repository.PageRepository
import app.review.ui3.ReviewPanel
import app.tellato.ActionFunction0
import app.tellato.FeedViewHolder
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailInfo
import videodetail.DetailActionHandler
import videodetail.VideoDetailProvider

/**
 * Holds the state of the heat detail sheet. host and player are both VideoDetailProvider.
 */
class HeatDetailController(val context: Context,
                           val playSource: ActionFunction0,
                           val host: VideoDetailProvider,
                           val provider: DetailActionHandler,
                           val player: VideoDetailProvider,
                           val videoSource: ActionFunction0,
                           val adapter: FeedViewHolder,
                           val heatScope: LifecycleCoroutineScope,
                           val heatRepository: PageRepository) {

    var dialog: DetailSheetDialog? = null
    var popup: ReviewPanel? = null
    var episodes: List<DetailEpisodeCell> = emptyList()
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
