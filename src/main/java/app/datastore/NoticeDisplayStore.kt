/*
 * Decides whether a notice popup should appear. It reads the popup's last shown time from
 * noticeDisplayDataStore, then hands that time, the popup's frequency and the current clock to
 * NoticeDisplayPolicy.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.core.longPreferencesKey
import com.pelrarix.bwandroidvideo.core.model.app.NoticeDisplayPolicy
import com.pelrarix.bwandroidvideo.core.model.app.NoticePopup
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.first

open class NoticeDisplayStore @Inject constructor(
    @ApplicationContext internal val context: Context,
) {
    /** 读取某公告项的上次展示时间戳，未展示过则为 null */
    suspend fun readShownTimestamp(key: String): Long? {
        // Each notice gets its own key: a key of "a" is stored as "shown_a", and a missing entry
        // returns null.
        val prefKey = longPreferencesKey("shown_$key")
        return context.noticeDisplayDataStore.data.first()[prefKey]
    }

    /** 判断某公告项当前是否应弹出（按 frequency 策略） */
    suspend fun shouldShowPopup(popup: NoticePopup): Boolean {
        return NoticeDisplayPolicy.shouldShow(
            frequency = popup.frequency,
            lastShownAtMs = readShownTimestamp(popup.displayKey),
            nowMs = System.currentTimeMillis(),
        )
    }
}
