/*
 * Checks that MessageUtils.resolveCategoryLabel maps a message category key to its label string.
 * Expected labels are read from the same Robolectric application resources, so the test holds
 * whatever the strings contain.
 */
package app.message.util

import android.content.res.Resources
import com.pelrarix.bwandroidvideo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MessageUtilsTest {

    /**
     * Real resources of the Robolectric application, passed both to the code under test and to the
     * expected-value lookups.
     */
    private val res: Resources = RuntimeEnvironment.getApplication().resources

    @Test
    fun knownKeysGetTheirLabelAndUnknownOrDifferentlyCasedKeysTheAllLabel() {
        assertEquals(res.getString(R.string.message_category_label_recharge), MessageUtils.resolveCategoryLabel(res, "recharge"))
        assertEquals(res.getString(R.string.message_category_label_system), MessageUtils.resolveCategoryLabel(res, "system"))
        // Matching is exact: an interaction key or another case falls through to the All label.
        assertEquals(res.getString(R.string.message_category_label_all), MessageUtils.resolveCategoryLabel(res, "comment_reply"))
        assertEquals(res.getString(R.string.message_category_label_all), MessageUtils.resolveCategoryLabel(res, "Points"))
    }
}
