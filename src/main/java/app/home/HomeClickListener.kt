/*
 * Handles three home-screen buttons, chosen by clickType. Type 0 opens search, type 1 opens the
 * filter screen on its filter tab, and any other value opens the channel manager.
 */
package app.home

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import app.audio.output.PlatformHelper
import channel.ChannelGroupLoader
import channel.ChannelManagerDialog
import com.pelrarix.bwandroidvideo.core.model.filter.FilterTabType
import com.pelrarix.bwandroidvideo.ui.feature.home.HomeFragment
import kotlinx.coroutines.launch

class HomeClickListener(
    private val fragment: HomeFragment,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                // The rolling hot word is passed to search only when the fragment reports hot
                // words; otherwise null is passed.
                val searchHotWord = if (fragment.hasHotWords) {
                    fragment.hotWordView?.currentWord
                } else {
                    null
                }

                val intent = PlatformHelper.createSearchIntent(
                    fragment.requireContext(),
                    null,
                    searchHotWord,
                )
                fragment.startActivity(intent)
            }
            1 -> {
                val context = fragment.requireContext()
                val intent = com.pelrarix.bwandroidvideo.ui.feature.filter.FilterActivity.newIntent(
                    context,
                    FilterTabType.FILTER,
                    null
                )
                context.startActivity(intent)
            }
            else -> {
                // Does nothing when there is no channel guide or while its manager dialog is
                // already showing. Otherwise the loader runs in the coroutine scope held in the
                // guide's state.
                val guide = fragment.channelGuide ?: return
                val dialog = guide.listener as ChannelManagerDialog?
                if (dialog != null && dialog.dialog.isShowing) return
                (guide.state as LifecycleCoroutineScope).launch {
                    ChannelGroupLoader(guide).run()
                }
            }
        }
    }
}
