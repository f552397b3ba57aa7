/*
 * Carries out a home channel action by switching on its type. Depending on the type, it starts the
 * matching screen, opens a web page, loads a rich-text document, switches the main tab or opens
 * the side drawer. The injected RichTextFetcher is only handed to RichTextLoader, and the caller's
 * lifecycle scope runs that load. Everything runs against the given context, so the profile tab
 * switch needs that context to be a MainActivity.
 */
package app.banner2

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleCoroutineScope
import app.audio.output.PlatformHelper
import app.network.client.openWebPage
import app.util.keyed.VideoCacheUtils
import app.util.keyed.membershipIntent
import com.pelrarix.bwandroidvideo.MainActivity
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabRoute
import com.pelrarix.bwandroidvideo.core.model.filter.FilterTabType
import com.pelrarix.bwandroidvideo.core.model.home.ChannelAction
import com.pelrarix.bwandroidvideo.core.model.home.NativePageTarget
import com.pelrarix.bwandroidvideo.ui.feature.download.DownloadActivity
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.HelpFeedbackActivity
import com.pelrarix.bwandroidvideo.ui.feature.history.HistoryActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.SettingsActivity
import javax.inject.Inject
import kotlinx.coroutines.launch
import videodetail.VideoDetailLauncher

class ChannelActionNavigator @Inject constructor(
    val richTextNavigator: RichTextFetcher,
) {

    fun handleChannelAction(context: Context, action: ChannelAction, scope: LifecycleCoroutineScope) {
        // A Filter categoryId of zero or below is passed as null; for example, 0 opens the filter
        // tab with no category.
        when (action) {
            is ChannelAction.Search -> context.startActivity(
                PlatformHelper.createSearchIntent(context, action.keyword),
            )
            is ChannelAction.Filter -> context.startActivity(
                com.pelrarix.bwandroidvideo.ui.feature.filter.FilterActivity.newIntent(
                    context,
                    FilterTabType.FILTER,
                    action.categoryId.takeIf { it > 0 },
                ),
            )
            is ChannelAction.VideoDetail -> {
                VideoDetailLauncher.launch(context, action.vodId)
            }
            is ChannelAction.Webview -> {
                // Only http and https urls open; any other scheme, or a relative path, is dropped
                // without feedback. A null title becomes an empty string.
                if (action.url.startsWith("http://") || action.url.startsWith("https://")) {
                    openWebPage(context, action.title.orEmpty(), action.url)
                }
            }
            is ChannelAction.RichText -> {
                // The load suspends, so it runs in the caller's lifecycle scope and is cancelled
                // if that lifecycle is destroyed.
                scope.launch {
                    RichTextLoader(richTextNavigator, action.docId, context).load()
                }
            }
            is ChannelAction.NativePage -> {
                when (action.target) {
                    NativePageTarget.VIP -> context.startActivity(VideoCacheUtils.membershipIntent(context))
                    NativePageTarget.HISTORY -> context.startActivity(Intent(context, HistoryActivity::class.java))
                    NativePageTarget.DOWNLOAD -> context.startActivity(Intent(context, DownloadActivity::class.java))
                    // The profile target only switches tabs when the context is MainActivity; from
                    // any other context it does nothing.
                    NativePageTarget.PROFILE -> (context as? MainActivity)
                        ?.navigateToTab(AppTabRoute.Profile)
                    NativePageTarget.SETTINGS -> context.startActivity(Intent(context, SettingsActivity::class.java))
                    NativePageTarget.FEEDBACK -> context.startActivity(Intent(context, HelpFeedbackActivity::class.java))
                }
            }
            is ChannelAction.Drawer -> {
                openSideDrawer(context, action.pageId)
            }
        }
    }
}
