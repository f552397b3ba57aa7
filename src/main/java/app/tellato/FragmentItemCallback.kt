package app.tellato

import android.util.Log
import app.dispatch.ClickDispatcherScreens
import app.playback.error.Attempt
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoEpisodeTarget
import com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend.TellaToRecommendFragment
import app.tellato.handoff.HandoffDirection
import app.tellato.handoff.TellaToHandoffBus
import app.tellato.ui.TellaToHandoff
import app.tellato.detail2.TellaToPlans
import videodetail.DetailMode
import videodetail.VideoDetailLauncher

/**
 * 推荐流中点击短剧卡片：短剧模式下先发布当前播放状态的交接信息，再打开视频详情。
 */
internal class FragmentItemCallback(internal val fragment: TellaToRecommendFragment) : RecommendItemCallback {
    override fun playItemAt(index: Int) {
        // Only modes whose plan lets a series card open the standard detail page react to a tap;
        // every other mode ignores it.
        if (!TellaToPlans.forMode(fragment.feedMode).seriesCardOpensStandardDetail) return
        // An index out of range, or an item that is not a TellaToItem, is ignored.
        val item = fragment.feedAdapter?.items?.getOrNull(index) as? TellaToItem ?: return
        val context = fragment.requireContext()
        val b = fragment.binding

        val feedList = b.feedList
        // The player of the page playing inline now (the fragment's active position).
        val activePlayback = fragment.playbackController
        // 当前内联播放的正是被点击的卡片时，标记其播放器交给详情页继续使用
        if (activePlayback != null && index == fragment.activePosition) {
            // This is set only when the tapped card is the one playing inline, and it happens
            // before the detail page is launched.
            activePlayback.keepForDetail = true
        }
        val holder = feedList.findViewHolderForAdapterPosition(index) as? TellaToFeedViewHolder
        // A card with no bound view holder opens at episode 0 and publishes no handoff.
        val episodeIdx = holder?.currentEpisodeIndex ?: 0
        // This is always true, so the mode is always SHORT_DRAMA.
        val isTellaTo: Boolean? = true
        val mode = if (isTellaTo == true) DetailMode.SHORT_DRAMA else DetailMode.STANDARD
        if (mode == DetailMode.SHORT_DRAMA && holder != null) {
            // The handoff is published before the launch. It falls back to the tapped item when
            // the holder has no current item.
            // The detail page takes it by series id (TellaToDetailController) and resumes there.
            TellaToHandoffBus.events.post(
                TellaToHandoff(
                    seriesId = item.seriesId,
                    episodeIndex = episodeIdx,
                    positionMs = holder.playerController.getPosition(),
                    direction = HandoffDirection.TO_DETAIL,
                    item = holder.currentItem ?: item,
                    source = holder.currentPlaySource,
                ),
            )
        }
        VideoDetailLauncher.launch(
            context,
            item.seriesId,
            isTellaTo,
            VideoEpisodeTarget(episodeIdx, "", ""),
        )
    }

    /** Runs the card's own handler of [kind] ([HolderCallback]; kinds 0-4 in HolderCallbackScreens) for the card at [position], if laid out. */
    private fun runOnCard(position: Int, kind: Int) {
        val holder = fragment.feedController?.holderAt(position) ?: return
        if (kind <= 4) HolderCallbackScreens(holder, kind).invoke() else HolderCallback(holder, kind).invoke()
    }

    // The card's player calls this as it starts (TellaToPlayerController.rebindPlayer), so the
    // next card's source is resolved ahead; toggling the card here would start it again.
    override fun onPlayClick(position: Int) = fragment.viewModel.prefetchParse(position)
    override fun onSeriesCardClick(position: Int) = runOnCard(position, 7)
    override fun onAllEpisodesClick(position: Int) = runOnCard(position, 6)
    override fun onFollowClick(position: Int) = runOnCard(position, 5)
    override fun onSourceClick(position: Int) = runOnCard(position, 4)
    override fun onCommentClick(position: Int) = runOnCard(position, 3)
    override fun onLikeClick(position: Int) = fragment.viewModel.onLikeClicked(position)

    /** The card at [position] plays fullscreen (ClickDispatcherScreens kind 2), if laid out. */
    override fun onFullscreenClick(position: Int) {
        val holder = fragment.feedController?.holderAt(position) ?: return
        ClickDispatcherScreens(holder, 2).onClick(holder.binding.fullscreenEntry)
    }

    override fun onProgressSeek(position: Int, fraction: Float) {
        fragment.feedController?.holderAt(position)?.playerController?.seekToFraction(fraction)
    }

    override fun onFailureChain(attempts: List<Attempt>, detail: String) {
        Log.w("TellaToFeed", "playback failed after ${attempts.joinToString { "${it.kernel}:${it.code}" }} detail=$detail")
    }
}
