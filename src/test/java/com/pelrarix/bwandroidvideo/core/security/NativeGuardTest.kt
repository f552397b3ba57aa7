package com.pelrarix.bwandroidvideo.core.security

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class NativeGuardTest {
    /** Without libbwguard every check answers its safe default instead of throwing. */
    @Test
    fun missingNativeLibraryGivesSafeDefaults() {
        assertFalse(NativeGuard.isNativeAvailable)
        assertFalse(NativeGuard.hasInjection())
        assertFalse(NativeGuard.isTraced)
        assertEquals("", NativeGuard.revealBaseUrl("ab:cd"))
    }
}
