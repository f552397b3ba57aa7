/*
 * Receives the image-load result for a ChannelTitleTabView. On success it sets the drawable, shows
 * the icon and hides the title. On failure it only sets loadFailed, so the title stays visible.
 */
package app.home.indicator

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import coil3.Image
import coil3.asDrawable
import coil3.target.Target

class ChannelImageTarget(
    private val owner: ChannelTitleTabView,
) : Target {

    override fun onStart(placeholder: Image?) = Unit

    override fun onSuccess(result: Image) {
        owner.iconView.setImageDrawable(result.asDrawable(owner.resources))
        owner.imageLoaded = true
        owner.iconView.isVisible = true
        owner.titleView.isInvisible = true
    }

    override fun onError(error: Image?) {
        owner.loadFailed = true
    }
}
