package com.pelrarix.bwandroidvideo.ui.feature.videodetail.player

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.os.Message
import com.pelrarix.bwandroidvideo.App
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.cache.ICacheManager
import com.shuyu.gsyvideoplayer.model.VideoOptionModel
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * Test kernel standing in for the device decoder: prepares at once (or fails with [failWith] when
 * it is set), reports a 1920x1080 video and plays from [positionMs], which tests move by hand.
 */
class FakeKernel : Exo2PlayerManager() {
    override fun initVideoPlayer(context: Context, msg: Message, optionModelList: List<VideoOptionModel>, cacheManager: ICacheManager?) {
        initPlayer(context, msg, Media(context))
    }

    class Media(context: Context) : IjkExo2MediaPlayer(context) {
        private var playing = false
        override fun prepareAsync() { if (failWith != 0) notifyOnError(failWith, 0) else notifyOnPrepared() }
        override fun start() { playing = true }
        override fun pause() { playing = false }
        override fun isPlaying() = playing
        override fun getVideoWidth() = 1920
        override fun getVideoHeight() = 1080
        override fun getCurrentPosition() = positionMs
        override fun getDuration() = 3_600_000L
        override fun seekTo(msec: Long) { positionMs = msec }
    }

    companion object {
        @JvmStatic var positionMs = 0L
        @JvmStatic var failWith = 0

        /** A detail player in [activity] playing a source on this kernel. */
        fun playingPlayer(activity: Activity): BWVideoDetailPlayer {
            PlayerFactory.setPlayManager(FakeKernel::class.java)
            positionMs = 0L
            val player = BWVideoDetailPlayer(activity)
            activity.setContentView(player)
            player.play("https://v.test/e1.m3u8", emptyMap(), "E1", 0L, true)
            return player
        }

        /**
         * Lets App's start apply the stored kernel (it reads the store, then sets the global
         * manager on the main thread), so that a kernel a test sets afterwards is not replaced:
         * the choice is cleared and the wait lasts until App has set it (a fixed wait ran out
         * under load, and App's kernel then replaced the test's).
         */
        fun afterAppKernel(app: App) {
            val chosen = PlayerFactory::class.java.getDeclaredField("sPlayManager").apply { isAccessible = true }
            chosen.set(null, null)
            runBlocking { app.playbackKernelStore.dataStore().first() }
            // When App has set it already, before the clearing, the wait runs out after 5 s.
            repeat(250) { if (chosen.get(null) != null) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }

        /** Frees the shared manager and the kernel choice for later tests. */
        fun reset() {
            GSYVideoManager.instance().setListener(null)
            GSYVideoManager.instance().releaseMediaPlayer()
            PlayerFactory.setPlayManager(null)
            failWith = 0
            positionMs = 0L
        }
    }
}
