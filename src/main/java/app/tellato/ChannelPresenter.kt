package app.tellato

import androidx.lifecycle.LifecycleOwner
import app.tabhost.SwitchCallback
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.HomeChannelContract

/**
 * What the home channel list's callbacks share: the page's lifecycle owner, a lazy context source,
 * the channel id, the channel presenter they forward actions to, the ad tracker of the page and
 * the page's banner, transition and range callbacks. The list's click lambdas read these fields.
 */
class ChannelPresenter(
    val lifecycleOwner: LifecycleOwner,
    /** Read at call time, so no Context is held. */
    @JvmField val contextProvider: () -> Any?,
    val channelId: String,
    @JvmField val scope: HomeChannelContract.Presenter,
    val requestSpec: Any?,
    val textCallback: (Any?) -> Any?,
    /** Called with a banner when it is shown. */
    val trackShow: (Any?) -> Any?,
    val switchCallback: SwitchCallback,
    /** Gives the FrameLayout that holds a banner's preview. */
    val containerFor: (Any?) -> Any?,
    val visibleRangeCallback: (Any?, Any?) -> Any?,
)
