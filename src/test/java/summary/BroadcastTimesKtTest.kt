/*
 * Checks that BroadcastTimesKt.latestBroadcastAt returns the largest time among the BROADCAST
 * summaries and ignores other entry types. It returns 0 when there is no broadcast at all. The
 * summary helper fills every other field with fixed values, so only the type and the time vary.
 */
package summary

import com.pelrarix.bwandroidvideo.core.model.message.MessageCategorySummary
import com.pelrarix.bwandroidvideo.core.model.message.MessageEntryType
import org.junit.Assert.assertEquals
import org.junit.Test

/** The time the message center compares with the last broadcast it has seen. */
class BroadcastTimesKtTest {
    private fun summary(type: MessageEntryType, at: Long) =
        MessageCategorySummary("k", type, "t", 0, 0, "", at)

    @Test
    fun takesTheNewestBroadcastAndIgnoresOtherKinds() {
        val list = listOf(
            summary(MessageEntryType.BROADCAST, 5),
            summary(MessageEntryType.INTERACTION, 50),
            summary(MessageEntryType.BROADCAST, 9),
            summary(MessageEntryType.BROADCAST, 7),
        )
        // 9 beats 5 and 7, the fact that 7 comes later in the list makes no difference, and
        // INTERACTION's 50 is skipped.
        assertEquals(9L, BroadcastTimesKt.latestBroadcastAt(list))
    }

    @Test
    fun noBroadcastGivesZero() {
        // Both a list holding no broadcast and an empty list give 0.
        assertEquals(0L, BroadcastTimesKt.latestBroadcastAt(listOf(summary(MessageEntryType.INTERACTION, 50))))
        assertEquals(0L, BroadcastTimesKt.latestBroadcastAt(emptyList<MessageCategorySummary>()))
    }
}
