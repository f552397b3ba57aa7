package app.background

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import coil3.load
import com.pelrarix.bwandroidvideo.core.model.home.ChannelBackgroundConfig
import com.pelrarix.bwandroidvideo.core.model.home.ChannelBackgroundType
import app.util3.AppUtils
import theme.StatusBarTheme

/**
 * Shows a channel page's configured background (colour, gradient or image) in a
 * [ChannelBackgroundView] placed under everything else in [root]. It shows only while a config is
 * set, the page has it [enabled] and no blur is drawn over it ([blurActive]). Each config is told to
 * [onStatusBarDark]: true for a dark background, false for a light one, null to follow the system.
 */
class BackgroundController(private val root: FrameLayout, private val onStatusBarDark: ((Boolean?) -> Any?)?) {
    private var view: ChannelBackgroundView? = null
    private var config: ChannelBackgroundConfig? = null
    var enabled = true
    var blurActive = false

    fun setConfig(next: ChannelBackgroundConfig?) {
        if (next == config && view != null) return
        config = next
        val v = view ?: ChannelBackgroundView(root.context).also {
            view = it
            root.addView(it, 0, FrameLayout.LayoutParams(-1, -1))
        }
        v.config = next
        v.imageRequest?.dispose()
        v.imageRequest = null
        v.backgroundUrl = null
        v.colorLayer.visibility = View.GONE
        v.imageLayer.visibility = View.GONE
        // An immersive background reaches under the status bar.
        v.statusBarHidden = next?.immersiveStatusBar == true
        v.updatePadding()
        onStatusBarDark?.invoke(
            when (AppUtils.resolveStatusBarTheme(next, null)) {
                StatusBarTheme.LIGHT -> false
                StatusBarTheme.DARK -> true
                else -> null
            },
        )
        when (next?.type) {
            ChannelBackgroundType.COLOR -> HexColorParser.parse(next.color)?.let {
                v.colorLayer.setBackgroundColor(it)
                v.colorLayer.visibility = View.VISIBLE
            }
            ChannelBackgroundType.GRADIENT -> {
                val start = HexColorParser.parse(next.gradientStart)
                val end = HexColorParser.parse(next.gradientEnd)
                if (start != null && end != null) {
                    v.colorLayer.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(start, end))
                    v.colorLayer.visibility = View.VISIBLE
                }
            }
            ChannelBackgroundType.IMAGE -> next.imageUrl?.takeIf { it.isNotBlank() }?.let {
                v.backgroundUrl = it
                v.imageLayer.visibility = View.VISIBLE
                v.imageRequest = v.imageLayer.load(it)
            }
            null -> Unit
        }
        apply()
    }

    fun apply() {
        view?.visibility = if (config != null && enabled && !blurActive) View.VISIBLE else View.GONE
    }

    fun release() {
        view?.let {
            it.imageRequest?.dispose()
            it.imageRequest = null
            root.removeView(it)
        }
        view = null
    }
}
