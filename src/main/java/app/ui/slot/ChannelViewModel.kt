package app.ui.slot

import android.widget.FrameLayout
import ads.AdHostController
import ads.BannerController

/**
 * One ad slot of a channel page: the container view the ad is shown in and the controller that
 * fills it, a banner controller for banner slots or a feed ad host for the others.
 */
internal class ChannelViewModel(
    val view: FrameLayout,
    val banner: BannerController?,
    val feed: AdHostController?,
)
