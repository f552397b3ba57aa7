/*
 * Puts text on a real Robolectric activity's clipboard and runs RoomInput.check after each copy,
 * recording every code and copied text it offers. This pins down which clipboard texts count as
 * invites and that a code is offered only the first time it is seen.
 */
package app.room2

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The watch-room invite found on the clipboard when the app comes forward: offered once per code. */
@RunWith(RobolectricTestRunner::class)
class RoomInputTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val input = RoomInput()
    private val offered = mutableListOf<Pair<String, String>>()

    private fun copyAndCheck(text: String) {
        activity.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", text))
        input.check(activity) { code, copied -> offered += code to copied }
    }

    @Test
    fun roomInviteIsOfferedOnceAndOtherCodesAreIgnored() {
        copyAndCheck("一起看 房间号:ABC234 快来")
        copyAndCheck("房间号:ABC234")
        copyAndCheck("BWINV:XYZ234")
        copyAndCheck("房间号:ABC1O0")

        // Of the four texts, only the first is offered. The callback receives the extracted code
        // beside the whole copied text. The repeated ABC234, the BWINV-prefixed code and ABC1O0
        // produce nothing.
        assertEquals(listOf("ABC234" to "一起看 房间号:ABC234 快来"), offered)
    }
}
