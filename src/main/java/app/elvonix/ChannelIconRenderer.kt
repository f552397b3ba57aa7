package app.elvonix

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.home.recommend.ItemClickListener
import coil3.load
import com.pelrarix.bwandroidvideo.core.model.home.ChannelAction
import com.pelrarix.bwandroidvideo.core.model.home.ChannelIconConfig
import com.pelrarix.bwandroidvideo.core.model.home.IconPosition

/**
 * Draws a channel's header icons into a container: one square ImageView, [iconSizeRes] wide, per
 * enabled icon of the requested position. [prefersDarkIcons] tells whether the header now sits on a
 * light background, which picks an icon's dark variant; [onAction] runs a tapped icon's action;
 * [onIconsChanged] is told once a container's icons were replaced.
 */
class ChannelIconRenderer(
    val host: View,
    val prefersDarkIcons: () -> Any?,
    val onAction: (ChannelAction) -> Any?,
    val onIconsChanged: () -> Any?,
    val iconSizeRes: Int,
) {
    fun renderIcons(container: ViewGroup, position: IconPosition, icons: List<ChannelIconConfig>?) {
        container.removeAllViews()
        val size = host.resources.getDimensionPixelSize(iconSizeRes)
        val dark = prefersDarkIcons() == true
        for (icon in icons.orEmpty()) {
            if (!icon.enabled || icon.position != position) continue
            // The plain icon stands in for a missing light or dark variant.
            val url = (if (dark) icon.darkIconUrl else icon.lightIconUrl) ?: icon.iconUrl
            val view = ImageView(container.context)
            view.layoutParams = ViewGroup.LayoutParams(size, size)
            // The header's slide transition picks icon views by these names.
            view.transitionName = if (position == IconPosition.LEFT) "home_channel_icon_left" else "home_channel_icon_right"
            view.load(url)
            view.setOnClickListener(ItemClickListener(this, PendingIcon(icon.action), 16))
            container.addView(view)
        }
        container.visibility = if (container.childCount > 0) View.VISIBLE else View.GONE
        onIconsChanged()
    }

    fun onIconClick(action: ChannelAction?) {
        if (action != null) onAction(action)
    }
}
