/*
 * Decodes JSON through a Moshi where the lenient boolean and decimal adapters come before the
 * reflective Kotlin factory. ApiResponse envelopes are built for a chosen data class through a
 * parameterized type. The tests cover success codes, unknown keys, missing required fields and the
 * loose boolean forms a body may carry.
 */
package com.pelrarix.bwandroidvideo.core.network

import com.pelrarix.bwandroidvideo.core.network.security.SecurityChallengeDataDto
import com.pelrarix.bwandroidvideo.core.network.security.SecurityInitDataDto
import com.pelrarix.bwandroidvideo.data.dto.home.ChannelUiConfigDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Response bodies decoded by the Moshi the app hands to Retrofit (SingletonProvider). */
class ApiResponseDecodeTest {
    /**
     * Moshi tries adapters in the order they were added, so the two flexible adapters take
     * precedence over the reflective factory for any type they handle.
     */
    private val moshi = Moshi.Builder().add(FlexibleBooleanAdapter())
        .add(FlexibleDecimalAdapter()).add(KotlinJsonAdapterFactory()).build()

    /**
     * The parameterized type tells Moshi which class to decode the generic data field as.
     */
    private fun <T> envelope(data: Class<T>): JsonAdapter<ApiResponse<T>> =
        moshi.adapter(Types.newParameterizedType(ApiResponse::class.java, data))

    @Test
    fun securityInitEnvelopeDecodesSessionAndSkipsUnknownKeys() {
        // Extra keys sit at both levels, trace and new, and decoding has to skip them.
        val body = """{"code":1,"msg":"ok","trace":{"a":[1]},"data":{"session_id":"s1",
            "expires_in":600,"sign_policy":"strict","device_sign_paths":["/api/v1/vod/ticket"],"new":1}}"""

        val response = envelope(SecurityInitDataDto::class.java).fromJson(body)!!

        // Code 1 is success, and the absent total reads as null.
        assertTrue(response.isSuccess)
        assertNull(response.total)
        val data = response.data!!
        assertEquals("s1", data.sessionId)
        assertEquals(600L, data.expiresIn)
        assertEquals(listOf("/api/v1/vod/ticket"), data.deviceSignPaths)
        // sign_key is absent from the body, so the field stays null.
        assertNull(data.signKey)
    }

    @Test
    fun failureCodesAndIncompleteDataAreNotSuccess() {
        val refused = envelope(SecurityChallengeDataDto::class.java)
            .fromJson("""{"code":0,"msg":"denied","data":null}""")!!
        assertFalse(refused.isSuccess)
        assertEquals("denied", refused.msg)
        assertNull(refused.data)
        // Of the codes 0, 1 and 2, just 1 is success.
        assertFalse(envelope(SecurityChallengeDataDto::class.java).fromJson("""{"code":2,"msg":null}""")!!.isSuccess)

        // A missing sign_policy must make Moshi throw JsonDataException. If the call returns, the
        // next line fails the test.
        try {
            envelope(SecurityInitDataDto::class.java)
                .fromJson("""{"code":1,"msg":"ok","data":{"session_id":"s1","expires_in":1}}""")
            throw AssertionError("init data without sign_policy was accepted")
        } catch (expected: JsonDataException) {
        }
    }

    @Test
    fun flexibleBooleansAcceptNumbersAndStrings() {
        val adapter = moshi.adapter(ChannelUiConfigDto::class.java)
        fun flags(enabled: String, monochrome: String): Pair<Boolean, Boolean> =
            adapter.fromJson("""{"icons":[{"enabled":$enabled,"monochrome":$monochrome}]}""")!!
                .icons!!.single().let { it.enabled to it.monochrome }

        // The number 0 is false, while 0.5 is true.
        assertEquals(false to true, flags("0", "0.5"))
        // Strings are trimmed and matched without regard to case, and "1" is also true.
        assertEquals(true to true, flags("\" TRUE \"", "\"1\""))
        // Unrecognised strings, null, objects and arrays all read as false instead of failing.
        assertEquals(false to false, flags("\"yes\"", "null"))
        assertEquals(false to false, flags("{}", "[1]"))
        assertEquals(true, adapter.fromJson("""{"search_bar":{"filter_visible":"1"}}""")!!.searchBar!!.filterVisible)
    }
}
