/*
 * Extends GSY's Exo2 manager so that each player built by initVideoPlayer gets extra setup after
 * the base class creates it. It installs a renderer factory and a load control, may switch the
 * extension override and reload the source, and then consumes the shared pendingResumeMs value.
 * The consumed position is turned into a deferred seek. The other methods only read the current
 * mediaPlayer to build diagnostic strings.
 */
package com.pelrarix.bwandroidvideo.player

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import app.network.client.pendingResumeMs
import app.playback2.PlaybackHost
import app.playback2.HlsUrlDetector
import com.shuyu.gsyvideoplayer.cache.ICacheManager
import manager.ManagerCallbacks
import com.shuyu.gsyvideoplayer.model.GSYModel
import com.shuyu.gsyvideoplayer.model.VideoOptionModel
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer

/**
 * 在 GSY 默认 Exo2PlayerManager 基础上补充的 Media3/Exo 配置：
 *
 *  1. **HLS 覆写**：按播放地址推断出需要覆写的扩展名时，覆写 overrideExtension 并重新设置数据源。
 *  2. **播放稳定性**：开启解码器回退与扩展渲染器，并扩大缓冲水位。
 *  3. **起播位置**：player 创建后 seek 到待恢复的起播位置。
 */
@OptIn(UnstableApi::class)
class BwExo2PlayerManager : Exo2PlayerManager(), ManagerCallbacks, PlaybackHost {

    companion object {
        private const val TAG = "BwExoManager"
        /**
         * ExoPlayer keeps between 30 s and 60 s buffered, starts playback once 1 s is buffered,
         * and resumes after a rebuffer once 3 s is buffered.
         */
        private const val MIN_BUFFER_MS = 30000
        private const val MAX_BUFFER_MS = 60000
        private const val PLAYBACK_BUFFER_MS = 1000
        private const val REBUFFER_MS = 3000
        /**
         * The byte cap is 48 × 1024 × 1024 = 50,331,648 bytes; because time is not prioritized
         * over size below, reaching it can stop loading before 30 s is buffered.
         */
        private const val TARGET_BUFFER_BYTES = 48 * 1024 * 1024

        /**
         * The second turn of the start-position seek: posts the seek to [positionMs] once more on
         * [handler] (DeferredPlayerTask kind 1 is the first turn).
         */
        @JvmStatic
        fun applyPosition(handler: Handler, player: IjkExo2MediaPlayer, positionMs: Long) {
            handler.post { player.seekTo(positionMs) }
        }

        /** 推断播放地址需要覆写的扩展名，无需覆写时返回 null。 */
        @JvmStatic
        fun hlsOverrideExtensionFor(playUrl: String?): String? {
            return HlsUrlDetector.detectStreamType(playUrl)
        }
    }

    override fun initVideoPlayer(
        context: Context,
        msg: Message,
        optionModelList: List<VideoOptionModel?>?,
        cacheManager: ICacheManager?,
    ) {
        // Super creates mediaPlayer, and every step below reads it, so this call must come first.
        super.initVideoPlayer(context, msg, optionModelList, cacheManager)
        // A msg.obj that is not a GSYModel gives a null model, which skips the extension override.
        val model = msg.obj as? GSYModel
        val overrideExt = hlsOverrideExtensionFor(model?.url)
        // When the player is not an IjkExo2MediaPlayer, only the start-position step runs; it
        // still clears pendingResumeMs.
        val internalPlayer = mediaPlayer as? IjkExo2MediaPlayer
        if (internalPlayer != null) {
            internalPlayer.setRendererFactory(
                DefaultRenderersFactory(context)
                    .setEnableDecoderFallback(true)
                    .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
            )
            internalPlayer.setLoadControl(
                DefaultLoadControl.Builder()
                    .setBufferDurationsMs(
                        MIN_BUFFER_MS, MAX_BUFFER_MS, PLAYBACK_BUFFER_MS, REBUFFER_MS
                    )
                    .setTargetBufferBytes(TARGET_BUFFER_BYTES)
                    .setPrioritizeTimeOverSizeThresholds(false)
                    .build()
            )
            // The source is reset only when the detected extension differs from the one already
            // set, so an unchanged value causes no second setDataSource.
            if (model != null && overrideExt != null && overrideExt != internalPlayer.overrideExtension) {
                internalPlayer.overrideExtension = overrideExt
                internalPlayer.setDataSource(context, Uri.parse(model.url), model.mapHeadData)
            }
        }
        // 套用待恢复的起播位置
        applyNativeStartPosition(mediaPlayer as? IjkExo2MediaPlayer)
    }

    // 取出并清空待恢复的起播位置，在当前线程（无 Looper 时用主线程）的消息队列里延后两轮再 seek
    private fun applyNativeStartPosition(player: IjkExo2MediaPlayer?) {
        // Reading and then zeroing the value lets one init consume a resume position; any later
        // init sees 0 and does not seek.
        val startPosition = pendingResumeMs
        pendingResumeMs = 0L
        // Zero or negative means no resume, and no handler is created.
        if (startPosition > 0L && player != null) {
            val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
            handler.post { handler.post { player.seekTo(startPosition) } }
        }
    }

    // 读取 Exo 视频解码器的 dropped/rendered 计数拼成诊断片段；内部 ExoPlayer 只能经反射取得，取不到返回 null。
    fun statsSummary(): String? {
        val player = mediaPlayer as? IjkExo2MediaPlayer ?: return null
        // Any reflection failure returns null through runCatching, such as a missing field, denied
        // access or a value that is not an ExoPlayer.
        val exoPlayer = runCatching {
            val field = IjkExo2MediaPlayer::class.java.getDeclaredField("mInternalPlayer")
            field.isAccessible = true
            field.get(player) as? ExoPlayer
        }.getOrNull() ?: return null
        // No counters means no video decoder stats yet, so the summary is null.
        val counters = exoPlayer.videoDecoderCounters ?: return null
        // Syncs counter values written on the playback thread before they are read here.
        counters.ensureUpdated()
        // Example: "dropped=3 maxConsecutiveDropped=2 rendered=1200 decoder=video/avc"; an unknown
        // format prints decoder=null.
        return "dropped=${counters.droppedBufferCount} maxConsecutiveDropped=${counters.maxConsecutiveDroppedBufferCount} rendered=${counters.renderedOutputBufferCount} decoder=${exoPlayer.videoFormat?.sampleMimeType}"
    }

    /**
     * Joins mime type, codecs and size with spaces, dropping nulls and a non-positive size, e.g.
     * "video/hevc hvc1.1.6.L93 1920x1080"; if nothing remains, the blank result becomes null.
     */
    override fun videoFormatSummary(): String? = (mediaPlayer as? IjkExo2MediaPlayer)?.videoFormat?.let {
        listOfNotNull(it.sampleMimeType, it.codecs, "${it.width}x${it.height}".takeIf { _ -> it.width > 0 && it.height > 0 })
            .joinToString(" ").takeUnless(String::isBlank)
    }

    fun statsMap(): Map<String, Any>? = null

}
