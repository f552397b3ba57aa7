package app.media.helpers

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.pelrarix.bwandroidvideo.core.model.home.ChannelBackgroundConfig
import com.pelrarix.bwandroidvideo.core.model.home.ChannelBackgroundType
import theme.StatusBarTheme
import app.downloadsettings.DownloadGroup
import app.repository.AccountEmailInvalid
import app.repository.BlankPtrCollector
import app.repository.BlankPxCollector
import app.repository.BlankRatioCollector
import app.repository.EmailCodeRequired
import app.repository.NewPasswordMismatch
import app.repository.ServerError
import app.repository.StopSignalK
import app.repository.SignalBase
import com.att.player.ATTErrorCode
import com.att.player.ATTStage
import com.pelrarix.bwandroidvideo.R
import media.hls.DrmException
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuStyleDto
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.skip.SkipIntroOutroConfig
import java.io.Closeable
import app.overscroll.ScrollContainerKind
import app.overscroll.ScrollContainerTraits
import app.overscroll.ScrollDirection
import app.overscroll.ScrollFeelPlan

/**
 * Small helpers shared by the media, danmaku, colour and navigation code.
 */
object AppUtils {
    /** Key of the user id extra that the user detail screen reads. */
    const val KEY_USER_ID = "extra_user_id"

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

    /**
     * The colour behind a channel's nav bar: the background's colour (a gradient's start colour),
     * else the page colour for the status bar theme (black for DARK, light grey otherwise).
     */
    @JvmStatic
    fun resolveBackgroundColor(context: Context, background: ChannelBackgroundConfig?, theme: StatusBarTheme): Int {
        val hex = when (background?.type) {
            ChannelBackgroundType.COLOR -> background.color
            ChannelBackgroundType.GRADIENT -> background.gradientStart
            else -> null
        }
        return parseColorHex(hex) ?: ContextCompat.getColor(
            context, if (theme == StatusBarTheme.DARK) R.color.color_000000 else R.color.gray_e6e6e6,
        )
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
    /**
     * The text shown for a repository signal: a server error shows the server's message (the
     * generic error text when it is blank), an input check its own text, a network failure the
     * network error text.
     */
    @JvmStatic
    fun getLabel(signal: SignalBase, context: Context): String = when (signal) {
        is ServerError -> signal.serverMsg.ifBlank { context.getString(R.string.error_unknown) }
        AccountEmailInvalid -> context.getString(R.string.auth_error_account_blank)
        BlankRatioCollector -> context.getString(R.string.auth_error_blank)
        BlankPxCollector -> context.getString(R.string.auth_error_password_short)
        BlankPtrCollector -> context.getString(R.string.auth_error_email_invalid)
        NewPasswordMismatch -> context.getString(R.string.auth_error_password_mismatch)
        EmailCodeRequired -> context.getString(R.string.auth_error_code_required)
        StopSignalK -> context.getString(R.string.login_expired)
        else -> context.getString(R.string.common_network_error)
    }

    /** Where row index sits in a group of count rows, for its rounded background. */
    @JvmStatic
    fun getPositionStyle(index: Int, count: Int): DownloadGroup = when {
        count <= 1 -> DownloadGroup.SINGLE
        index == 0 -> DownloadGroup.TOP
        index == count - 1 -> DownloadGroup.BOTTOM
        else -> DownloadGroup.MIDDLE
    }

    /** The grouped-row background for a row at group, as the playback settings rows use. */
    @JvmStatic
    fun getRowBackground(group: DownloadGroup): Int = when (group) {
        DownloadGroup.TOP -> R.drawable.bg_playback_setting_group_top
        DownloadGroup.MIDDLE -> R.drawable.bg_playback_setting_group_middle
        DownloadGroup.BOTTOM -> R.drawable.bg_playback_setting_group_bottom
        DownloadGroup.SINGLE -> R.drawable.bg_playback_setting_group_single
    }

    /** Throws DrmException unless key is an AES-128 key, i.e. exactly 16 bytes. */
    @JvmStatic
    fun checkAes128Key(key: ByteArray?) {
        val size = key?.size ?: 0
        if (size != 16) {
            throw DrmException(ATTErrorCode.DECODE, ATTStage.KEY, "AES-128 key must be 16 bytes, got $size", null)
        }
    }

    /**
     * What to install on a scroll container described by [traits], the edges limited to [edges]:
     * vertical lists get a fling handler (unless they have one), the edge bounce (unless another
     * scroller or refresh owns that axis) and, inside a horizontal pager, the direction lock;
     * iOS-style scroll views get only the bounce; everything else, and opted-out views, nothing.
     */
    fun resolveScrollPlan(traits: ScrollContainerTraits, edges: ScrollDirection): ScrollFeelPlan {
        if (traits.optedOut) return ScrollFeelPlan.DEFAULT
        val bounce = if (traits.axisClaimed || traits.nestedInVerticalScroller) ScrollDirection.NONE else edges
        return when (traits.kind) {
            ScrollContainerKind.RECYCLER_VERTICAL ->
                ScrollFeelPlan(!traits.hasCustomFlingListener, bounce, traits.insideHorizontalPager)
            ScrollContainerKind.IOS_NESTED_SCROLL -> ScrollFeelPlan(false, bounce, false)
            else -> ScrollFeelPlan.DEFAULT
        }
    }
}
