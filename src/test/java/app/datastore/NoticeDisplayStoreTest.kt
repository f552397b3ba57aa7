/*
 * Checks when the notice store lets a popup show again. The test writes the last-shown time
 * straight into the DataStore under "shown_" plus the popup's displayKey. That way the store's
 * decision is checked against chosen timestamps without showing anything.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import org.robolectric.RuntimeEnvironment
import com.pelrarix.bwandroidvideo.core.model.app.NoticeFrequency
import com.pelrarix.bwandroidvideo.core.model.app.NoticePopup
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Whether a notice popup shows again, by its frequency and the time stored when it was last shown. */
@RunWith(RobolectricTestRunner::class)
class NoticeDisplayStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val store = NoticeDisplayStore(context)

    /**
     * The id is fixed at 5 and only frequency and contentVer vary, so any change of key comes from
     * contentVer.
     */
    private fun popup(frequency: NoticeFrequency, contentVer: Int = 1) =
        NoticePopup(id = 5, title = "t", intro = "i", coverUrl = null, contentVer = contentVer, frequency = frequency, hasDetail = false)

    /**
     * The test passes only while this key matches the one the store reads.
     */
    private fun shownAt(popup: NoticePopup, atMs: Long) = runBlocking {
        context.noticeDisplayDataStore.edit { it[longPreferencesKey("shown_${popup.displayKey}")] = atMs }
    }

    @Test
    fun oncePopupShowsUntilItsVersionWasShown() = runBlocking {
        val once = popup(NoticeFrequency.ONCE)
        assertTrue(store.shouldShowPopup(once))
        // Thirty days in the past: a ONCE popup stays hidden however old the record is.
        shownAt(once, System.currentTimeMillis() - 30L * 24 * 3600 * 1000)
        assertFalse(store.shouldShowPopup(once))
        // A new content version is a new key, so it shows again.
        assertTrue(store.shouldShowPopup(popup(NoticeFrequency.ONCE, contentVer = 2)))
    }

    @Test
    fun dailyPopupShowsAgainOnAnotherDay() = runBlocking {
        val daily = popup(NoticeFrequency.DAILY)
        // Shown just now, so it is still the same day and the popup stays hidden.
        shownAt(daily, System.currentTimeMillis())
        assertFalse(store.shouldShowPopup(daily))
        // Two days back is another calendar day whatever the current time of day, so the popup
        // shows again.
        shownAt(daily, System.currentTimeMillis() - 2L * 24 * 3600 * 1000)
        assertTrue(store.shouldShowPopup(daily))
    }
}
