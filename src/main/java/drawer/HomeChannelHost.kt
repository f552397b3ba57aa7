/*
 * Hosts the drawer's channel content. It turns a page config resolution into a loading state, a
 * background, and a single HomeChannelFragment. channelId and headerPaddingTop are copied into the
 * fragment's arguments when it is first added, so they must be set before the first resolution
 * that is not UNKNOWN. After that point, later resolutions only update the background and hide the
 * loading footer.
 */
package drawer

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import app.background.BackgroundController
import app.common.state.HiddenState
import app.common.state.LoadingState
import app.filter5.PageContentFilter
import app.filter5.SectionFilter
import app.home3.PageConfigCache
import app.tellato.SwitchFunction0
import com.pelrarix.bwandroidvideo.core.model.home.ChannelUiConfigOrigin
import com.pelrarix.bwandroidvideo.core.model.home.PageConfigResolution
import com.pelrarix.bwandroidvideo.ui.common.loadmore.LoadMoreFooterView
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.HomeChannelFragment
import android.os.Bundle

class HomeChannelHost(
        val root: FrameLayout,
        val content: FrameLayout,
        val loading: LoadMoreFooterView,
        val fragmentManager: FragmentManager,
        scope: LifecycleCoroutineScope,
        val repository: PageConfigCache,
        internal val headerCallback: DrawerCallback
) {
    var channelId: String = ""
    var headerPaddingTop: Int = 0
    var isLoaded: Boolean = false
    /**
     * Paints the page background into the root layout. applyResolution updates it on each
     * resolution that is not UNKNOWN.
     */
    val backgroundController = BackgroundController(root, null)

    /** The bottom system-bar inset; the content keeps clear of it. */
    fun setSafeAreaInsetsAndLayout(bottom: Int) {
        // Padding is set only when the bottom value differs, which avoids redundant padding
        // updates for repeated insets.
        if (content.paddingBottom != bottom) content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, bottom)
    }

    fun applyResolution(resolution: PageConfigResolution) {
        // An UNKNOWN origin shows the loading state, hides the content and skips everything else.
        if (resolution.origin == ChannelUiConfigOrigin.UNKNOWN) {
            loading.showState(LoadingState)
            content.visibility = View.GONE
            return
        }

        // When an activity theme is present, the background is cleared to null instead of taking
        // the uiConfig background.
        val background = if (resolution.activityTheme != null) null
            else resolution.uiConfig?.background
        backgroundController.setConfig(background)
        loading.showState(HiddenState)

        // isLoaded makes the content fragment setup run once. Later resolutions skip it.
        if (!isLoaded) {
            isLoaded = true
            content.visibility = View.VISIBLE
            val fm = fragmentManager
            // The tag check stops a second fragment from being added when the manager already
            // holds one, for example after state restoration.
            if (fm.findFragmentByTag("side_drawer_content") == null) {
                val fragment = HomeChannelFragment()
                val args = Bundle()
                args.putString("channel_id", channelId)
                args.putInt("header_padding_top", headerPaddingTop)
                fragment.arguments = args
                fragment.applyChannelConfig(resolution.uiConfig, resolution.activityTheme, null)
                fragment.sectionFilter = SectionFilter(PageContentFilter(null), SwitchFunction0(this, 5))
                // The transaction commits immediately, so a later lookup by the
                // "side_drawer_content" tag finds the fragment straight away.
                fm.beginTransaction()
                    .add(content.id, fragment, "side_drawer_content")
                    .commitNowAllowingStateLoss()
            }
        }
    }
}
