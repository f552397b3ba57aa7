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
    fun inviteCodeIsOfferedOnceAndMalformedCodesAreIgnored() {
        copyAndCheck("join me BWINV:abc234 now")
        copyAndCheck("join me BWINV:ABC234 now")
        copyAndCheck("BWINV:ABC1O0")
        copyAndCheck("hello")

        assertEquals(listOf("ABC234" to "join me BWINV:abc234 now"), offered)
    }
}
