package com.pelrarix.bwandroidvideo.core.model.invite

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/** An invite code picked out of the clipboard text (AppHelpers' clipboard check). */
class InviteCodeFormatTest {
    @Test
    fun clipboardTokenIsFoundNormalisedAndCheckedAgainstTheAlphabet() {
        assertEquals("ABC234", InviteCodeFormat.fromClipboardText("join me! BWINV:abc234 now"))
        assertEquals("ABC234", InviteCodeFormat.fromClipboardText("BWINV:ABC2345"))
        // 0, O, 1, I and L are not in the alphabet; the prefix is case-sensitive.
        assertNull(InviteCodeFormat.fromClipboardText("BWINV:ABC0O1"))
        assertNull(InviteCodeFormat.fromClipboardText("bwinv:ABC234"))
        assertNull(InviteCodeFormat.fromClipboardText(null))
        assertFalse(InviteCodeFormat.isWellFormed("abc234"))
        assertEquals("ABC234", InviteCodeFormat.normalize(" abc234 "))
    }
}
