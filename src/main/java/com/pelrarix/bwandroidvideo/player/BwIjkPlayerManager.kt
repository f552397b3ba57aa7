/*
 * Delegates to GSY's IjkPlayerManager while keeping one surface in a companion field shared by all
 * instances. showDisplay records the surface before delegating, and initVideoPlayer reapplies it
 * once super has built the new player.
 */
package com.pelrarix.bwandroidvideo.player

import android.content.Context
import android.os.Message
import android.view.Surface
import com.shuyu.gsyvideoplayer.cache.ICacheManager
import com.shuyu.gsyvideoplayer.model.VideoOptionModel
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * 包装 [IjkPlayerManager] 以记忆最近一次 [showDisplay] 收到的非 null surface，
 * 并在 [initVideoPlayer] 之后、该 surface 仍有效时重新绑定到新建的 [IjkMediaPlayer]。
 */
class BwIjkPlayerManager : IjkPlayerManager() {

    override fun initVideoPlayer(
        context: Context,
        msg: Message,
        optionModelList: List<VideoOptionModel?>?,
        @Suppress("DEPRECATION") cacheManager: ICacheManager?,
    ) {
        super.initVideoPlayer(context, msg, optionModelList, cacheManager)
        // Skipped when the surface is no longer valid or the player is not an IjkMediaPlayer.
        lastSurface?.takeIf { it.isValid }?.let { (mediaPlayer as? IjkMediaPlayer)?.setSurface(it) }
    }

    override fun showDisplay(msg: Message) {
        (msg.obj as? Surface)?.let {
            // A null or non-Surface obj leaves the stored surface unchanged, so clearing the
            // display does not forget it.
            lastSurface = it
        }
        super.showDisplay(msg)
    }

    companion object {
        /**
         * 跨实例共享的最近一次 surface；`@Volatile` 保证其在线程间可见。
         */
        @Volatile
        private var lastSurface: Surface? = null
    }
}
