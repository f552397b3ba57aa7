/*
 * Handles a detail-screen click according to type: type 0 triggers the back-press dispatcher, and
 * any other type builds a share poster from the activity's video info and opens it in the share
 * sheet.
 */
package videodetail

import android.view.View
import app.notice.ActionRunnable
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity
import app.share.SharePosterFactory

class DetailClickListener(
    val activity: VideoDetailActivity,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }

            else -> {
                // Without video info, the share click does nothing.
                val detail = activity.videoInfo ?: return
                val content = SharePosterFactory.createPoster(detail)
                val request = activity.shareLinkRequest(detail)
                val sheet = activity.sharePoster
                sheet.show(content, request, ActionRunnable(sheet, content, 11))
            }
        }
    }
}
