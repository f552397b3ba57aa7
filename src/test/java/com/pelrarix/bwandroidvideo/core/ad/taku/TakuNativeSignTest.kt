package com.pelrarix.bwandroidvideo.core.ad.taku

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TakuNativeSignTest {
    /** Without libbwadsign the ad SDK's signature values are empty instead of an exception, on every call. */
    @Test
    fun missingSignLibraryGivesEmptyValues() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(listOf("", "", ""), listOf(TakuNativeSign.certMd5(context), TakuNativeSign.customData(context), TakuNativeSign.certMd5(context)))
    }
}
