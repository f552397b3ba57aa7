package app.home.channel

import app.home.LargeMovieCard
import app.home.RecommendVideo
import app.recommend.ChannelKind
import app.recommend.UninterestedTarget
import app.util3.AppUtils

/**
 * Sends the "not interested" reasons for [target]'s video with the ids its section shows now. On
 * success the card leaves the list; a failure only reports the error.
 */
internal class SubmitUninterestedTask(
    private val target: UninterestedTarget,
    private val presenter: ChannelViewModel,
    private val reasons: List<String>,
) {
    suspend operator fun invoke() {
        val videoId = target.video.videoId
        val shownIds = presenter.items.mapNotNull { sectionVideoId(it) }
        presenter.uninterestedRepo.fetchItems(videoId, ArrayList(shownIds), target.recommendId, ArrayList(reasons))
            .onSuccess {
                presenter.items = presenter.items.filterNot { sectionVideoId(it) == videoId }
                presenter.attachedView?.showItems(presenter.items)
                presenter.attachedView?.showUninterestedSubmitSuccess()
            }
            .onFailure { presenter.attachedView?.showUninterestedSubmitError(AppUtils.getErrorMessage(it)) }
    }

    /** The video id of a card of the target's kind in the target's section, else null. */
    private fun sectionVideoId(item: Any): Long? = when {
        target.kind == ChannelKind.RECOMMEND && item is RecommendVideo && item.recommendId == target.recommendId -> item.item.videoId
        target.kind == ChannelKind.LARGE_MOVIE && item is LargeMovieCard && item.recommendId == target.recommendId -> item.item.videoId
        else -> null
    }
}
