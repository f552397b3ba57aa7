package app.elvonix

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import coil3.load
import com.pelrarix.bwandroidvideo.core.model.home.ChannelAction
import com.pelrarix.bwandroidvideo.core.model.home.ChannelIconConfig
import com.pelrarix.bwandroidvideo.core.model.home.IconPosition

/**
 * Renders a channel's header icons into one side's container: an image a configured, enabled icon
 * of that side, [iconSizeRes] square. Monochrome icons are tagged true so the header tints them with
 * its own colours; the others show their dark artwork while [useDarkArtwork] answers true (a light
 * header) and their light artwork otherwise. A tap runs the icon's action through [onAction], and
 * [onRendered] is told after each render.
 */
class ChannelIconRenderer(
    private val host: View,
    private val useDarkArtwork: () -> Any?,
    private val onAction: (ChannelAction) -> Any?,
    private val onRendered: () -> Any?,
    private val iconSizeRes: Int,
) {
    fun renderIcons(container: ViewGroup, position: IconPosition, icons: List<ChannelIconConfig>?) {
        container.removeAllViews()
        val size = host.resources.getDimensionPixelSize(iconSizeRes)
        val dark = useDarkArtwork() == true
        for (icon in icons.orEmpty()) {
            if (!icon.enabled || icon.position != position) continue
            val url = if (icon.monochrome) icon.iconUrl else (if (dark) icon.darkIconUrl else icon.lightIconUrl) ?: icon.iconUrl
            val view = ImageView(container.context)
            view.tag = icon.monochrome
            // The header's slide transition picks its targets by these names.
            view.transitionName = if (position == IconPosition.LEFT) "home_channel_icon_left" else "home_channel_icon_right"
            view.load(url)
            view.setOnClickListener { onIconClick(icon.action) }
            container.addView(view, ViewGroup.LayoutParams(size, size))
        }
        onRendered()
    }

    /** An icon without an action ignores the tap. */
    fun onIconClick(action: ChannelAction?) {
        if (action != null) onAction(action)
    }
}
