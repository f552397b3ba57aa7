/*
 * Routes app-scheme deep links to a screen or a toast based on the URI host. Where an id is
 * needed, it comes from the first path segment and must be a positive number.
 */
package app.deeplink2

import android.content.Context
import android.content.Intent
import android.net.Uri

import app.media.helpers.AppUtils
import app.network.client.showToast

import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.MyFeedbackActivity

import videodetail.VideoDetailLauncher

object DeepLinkHandler {
    fun handleUrl(context: Context, url: String): Boolean {
        // Strings that fail to parse and any scheme other than "app" return false, so the caller
        // can handle them; every other URI counts as handled.
        val uri = runCatching { Uri.parse(url) }.getOrNull()?.takeIf { it.scheme == "app" } ?: return false
        val firstSegment = uri.pathSegments.firstOrNull().orEmpty()
        // Unknown hosts do nothing but still return true. So do ids that are missing, non-numeric
        // or not above zero.
        when (uri.host) {
            "video_detail" -> firstSegment.toLongOrNull()?.takeIf { it > 0 }?.let { vodId ->
                VideoDetailLauncher.launch(context, vodId)
            }
            "user_detail" -> firstSegment.toLongOrNull()?.takeIf { it > 0 }?.let { userId ->
                context.startActivity(AppUtils.createUserDetailIntent(context, userId))
            }
            "comment" -> showToast(context, R.string.route_to_comment)
            "my_feedback" -> context.startActivity(Intent(context, MyFeedbackActivity::class.java))
            "membership" -> showToast(context, R.string.membership_coming)
        }
        return true
    }
}
