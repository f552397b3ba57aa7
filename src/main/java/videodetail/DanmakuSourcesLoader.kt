/*
 * Builds the third-party danmaku sources for one play-source index of the activity's video: it
 * resolves the participant sources and adds a token-source flag.
 */
package videodetail

import com.pelrarix.bwandroidvideo.core.model.danmaku.ThirdDanmakuEpisodeSources
import app.suspend2.DanmakuSourceRepository
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity

/**
 * 解析指定播放源的第三方弹幕源。
 */
class DanmakuSourcesLoader(private val activity: VideoDetailActivity) {
    suspend operator fun invoke(sourceIndex: Int): ThirdDanmakuEpisodeSources {
        val danmakuSources = activity.danmakuSources
        val participantSources = danmakuSources.resolveSources(activity.playSources, sourceIndex)
        // The last argument is true for a negative video id, which the presenter treats as an
        // external video.
        return ThirdDanmakuEpisodeSources(
            participantSources,
            DanmakuSourceRepository.hasTokenSource(sourceIndex, activity.playSources),
            activity.videoId < 0L
        )
    }
}
