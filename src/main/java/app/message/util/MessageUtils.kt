/*
 * Turns raw message category keys into localized labels, and Unix-second timestamps into formatted
 * date text.
 */
package app.message.util

import android.content.res.Resources
import com.pelrarix.bwandroidvideo.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object MessageUtils {

    /** 返回消息分类标签 */
    fun resolveCategoryLabel(resources: Resources, rawKey: String): String {
        // A null from fromRaw gets the same label as All, so every key yields some label.
        return when (MessageCategoryKey.fromRaw(rawKey)) {
            MessageCategoryKey.Recharge -> resources.getString(R.string.message_category_label_recharge)
            MessageCategoryKey.Benefit -> resources.getString(R.string.message_category_label_benefit)
            MessageCategoryKey.Points -> resources.getString(R.string.message_category_label_points)
            MessageCategoryKey.System -> resources.getString(R.string.message_category_label_system)
            MessageCategoryKey.All,
            null -> resources.getString(R.string.message_category_label_all)
        }
    }

    /** 时间戳格式化 */
    fun formatDate(timestamp: Long, pattern: String): String {
        // Locale.CHINA fixes month and weekday text whatever the device locale is.
        val formatter = SimpleDateFormat(pattern, Locale.CHINA)
        // The timestamp is in seconds; multiplying by 1000 gives Date its milliseconds, so
        // 1700000000 becomes 1700000000000.
        return formatter.format(Date(timestamp * 1000))
    }
}
