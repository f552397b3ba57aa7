/*
 * Single function object whose work depends on mode: 0 looks up a config by string id, 1 makes a
 * banner current, 2 returns that banner's preview host, and any other mode forwards a visibility
 * flag. The argument must be the type the mode expects, or the cast throws.
 */
package app.home.channel

import com.pelrarix.bwandroidvideo.core.model.BannerItem
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.HomeChannelFragment

internal class HomeChannelFragmentCallback(
    private val fragment: HomeChannelFragment,
    private val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (mode) {
        0 -> {
            val id = value as String
            fragment.homeRepository.getConfigSync(id)
        }
        1 -> {
            val card = value as BannerItem
            fragment.currentBanner = card
            val loader = fragment.bannerAmbientLoader
            // Reloads only for a different card, so choosing the same banner again does not
            // restart its image request; banner is set first because loadBanner reads it.
            if (loader != null && card != loader.banner) {
                loader.banner = card
                loader.loadBanner()
            }
            if (fragment.isBannerPreviewEnabled()) {
                fragment.bannerPreviewController?.show(card)
            }
            Unit
        }
        2 -> {
            val card = value as BannerItem
            // Preview host of the active card, only while it still shows this banner.
            if (fragment.isBannerPreviewEnabled()) {
                // Yields null when the preview shows another banner or no controller exists.
                fragment.bannerPreviewController?.currentBanner
                    ?.takeIf { it.banner == card }
                    ?.previewHost
            } else {
                null
            }
        }
        else -> {
            val visible = value as Boolean
            // Result is always Unit, whether or not a listener is set.
            fragment.stateListener?.invoke(visible)
            Unit
        }
    }
}
