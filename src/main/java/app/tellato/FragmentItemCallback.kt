package app.tellato

import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoEpisodeTarget
import com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend.TellaToRecommendFragment
import handoff.HandoffAction
import handoff.HandoffRouter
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
        val inlineSession = fragment.playbackController().currentSession
        val activePlayback = inlineSession?.activePlayback as InlinePlayback?
        // 当前内联播放的正是被点击的卡片时，标记其播放器交给详情页继续使用
        if (activePlayback != null && index == activePlayback.adapterPosition) {
            // This is set only when the tapped card is the one playing inline, and it happens
            // before the detail page is launched.
            activePlayback.player?.keepForDetail = true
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
            HandoffRouter.publish(
                TellaToHandoff(
                    vodId = item.seriesId,
                    episodeIndex = episodeIdx,
                    resumeControllerAfterDetail = holder.wasPlaying,
                    action = HandoffAction.TO_DETAIL,
                    currentItem = holder.currentItem ?: item,
                    currentEpisode = holder.episodeController.currentEpisode(),
                    canonicalSliceId = inlineSession?.canonicalSliceId as String?,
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
}
