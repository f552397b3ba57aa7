/*
 * Loads one notice and renders it in the activity that owns this loader. The notice id comes from
 * the launching intent, the page comes from the activity's repository, and on success the state
 * view is hidden and the formatted date and HTML body go to the host. On failure, only showContent
 * is called on the state view.
 */
package app.notice

import androidx.core.view.isVisible
import com.pelrarix.bwandroidvideo.ui.feature.notice.NoticeDetailActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class NoticeDetailLoader(
    private val activity: NoticeDetailActivity,
) {
    suspend fun load() {
        // If the extra is missing, the id is 0, and that value is still passed to fetchPage.
        val id = activity.intent.getIntExtra(EXTRA_NOTICE_ID, 0)
        val result = activity.apiRepository.fetchPage(id)
        result.onSuccess { detail ->
            activity.binding.ndState.isVisible = false
            // Drops the sub-second part of the timestamp before formatting.
            val formatted = SimpleDateFormat("yyyy 年 M 月 d 日 HH:mm", Locale.CHINA)
                .format(Date(detail.createdAtMillis / 1000 * 1000))
            activity.host.onLoadDataWithBaseUrl(title = null, date = formatted, bodyHtml = detail.contentHtml)
        }
        result.onFailure {
            activity.binding.ndState.showContent()
        }
    }

    companion object {
        private const val EXTRA_NOTICE_ID = "notice_id"
    }
}
