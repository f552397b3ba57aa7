package app.media.helpers

import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuStyleDto
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.skip.SkipIntroOutroConfig
import java.io.Closeable

/**
 * Small helpers shared by the media, danmaku, colour and navigation code.
 */
object AppUtils {
    /** Key of the user id extra that the user detail screen reads. */
    const val KEY_USER_ID = "user_id"

    /**
     * Parses a colour such as "#RRGGBB" or "#AARRGGBB"; null for null, blank or malformed text.
     */
    @JvmStatic
    fun parseColorHex(text: String?): Int? {
        val value = text?.trim()
        if (value.isNullOrEmpty()) return null
        return try {
            Color.parseColor(value)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** A lazy value computed on first read, without locking (for the main thread only). */
    @JvmStatic
    fun <T> createUnsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

    /**
     * Closes closeable after a use that ended with cause (null when it ended normally). A failure
     * to close is added to cause instead of replacing it.
     */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?, cause: Throwable?) {
        when {
            closeable == null -> Unit
            cause == null -> closeable.close()
            else -> try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }

    /** The styles of the given kind ("image", "gradient" or "solid"), in their order. */
    @JvmStatic
    fun filterStylesByKind(kind: String, styles: List<DanmakuStyleDto>): List<DanmakuStyleDto> =
        styles.filter { it.kind == kind }

    /**
     * The colour channel at shift (16 red, 8 green, 0 blue) of color, lightened a third of the
     * way to white, for the upper stop of a dark style's gradient.
     */
    @JvmStatic
    fun adjustChannel(color: Int, shift: Int): Int {
        val channel = (color ushr shift) and 0xFF
        return (channel + (255 - channel) / 3).coerceAtMost(255)
    }

    /** Opens the user detail screen of userId. */
    @JvmStatic
    fun createUserDetailIntent(context: Context, userId: Long): Intent =
        Intent().setClassName(context, USER_DETAIL_ACTIVITY).putExtra(KEY_USER_ID, userId)

    /** The user detail screen, named so these helpers load without the screen's classes. */
    private const val USER_DETAIL_ACTIVITY = "com.pelrarix.bwandroidvideo.ui.feature.userdetail.UserDetailActivity"

    /**
     * Position in ms where the outro starts, or null when the config has no outro or the
     * duration is not known yet.
     */
    @JvmStatic
    fun getSkipTargetMillis(config: SkipIntroOutroConfig, durationMs: Long): Long? {
        if (config.outroSeconds <= 0 || durationMs <= 0) return null
        val target = durationMs - config.outroSeconds * 1000L
        return if (target > 0) target else null
    }
}
