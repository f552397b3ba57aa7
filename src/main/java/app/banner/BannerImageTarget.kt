/*
 * A Coil target that hands a loaded image to one BannerView, but only while that view is still
 * inside the controller's container, so a late load leaves removed views alone.
 */
package app.banner

import coil3.Image
import coil3.asDrawable
import coil3.target.Target

class BannerImageTarget(
    private val bannerView: BannerView,
    private val controller: BannerController
) : Target {
    override fun onStart(placeholder: Image?) = Unit

    override fun onSuccess(result: Image) {
        if (bannerView.parent == controller.container) {
            bannerView.image = result.asDrawable(controller.container.resources)
        }
    }

    override fun onError(error: Image?) = Unit
}
