/*
 * Reads an ApiResponse envelope that carries a HistoryPullResponseDto. It uses a Moshi set up like
 * the app's Retrofit one: the flexible boolean and decimal adapters, then the Kotlin reflection
 * factory. One test shows absent keys taking constructor defaults. The other shows that a failing
 * code leaves data null, and that a null required field inside a list item raises an error naming
 * its wire key.
 */
package com.pelrarix.bwandroidvideo.data.dto.history

import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.FlexibleBooleanAdapter
import com.pelrarix.bwandroidvideo.core.network.FlexibleDecimalAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The history pull answer inside the API envelope, with the Moshi the app gives Retrofit. */
class HistoryPullResponseDtoJsonAdapterTest {
    /**
     * The specific adapters are added before KotlinJsonAdapterFactory, so Moshi asks them first
     * for the types they handle.
     */
    private val moshi = Moshi.Builder().add(FlexibleBooleanAdapter()).add(FlexibleDecimalAdapter())
        .add(KotlinJsonAdapterFactory()).build()
    /**
     * The envelope is generic, so its parameterised type has to be built with Types for Moshi to
     * pick the right data adapter.
     */
    private val adapter: JsonAdapter<ApiResponse<HistoryPullResponseDto>> = moshi.adapter(
        Types.newParameterizedType(ApiResponse::class.java, HistoryPullResponseDto::class.java),
    )

    @Test
    fun pulledRecordsFillMissingKeysWithDefaults() {
        val resp = adapter.fromJson(
            """{"code":1,"msg":"ok","data":{"list":[{"id":5,"video_id":77,"title":"T",""" +
                """"episode_index":2,"position_seconds":61.5,"is_finished":true,"is_short_drama":null}],""" +
                """"deleted_ids":[3],"has_more":true}}""",
        )!!
        // Code 1 counts as success, while code 401 in the next test does not.
        assertTrue(resp.isSuccess)
        val data = resp.data!!
        assertEquals(listOf(3L), data.deletedIds)
        assertTrue(data.hasMore)
        // server_time is absent from the payload, so it takes its default of 0.0.
        assertEquals(0.0, data.serverTime, 0.0)
        val item = data.list.single()
        assertEquals(HistoryPullItemDto(id = 5, videoId = 77, title = "T", episodeIndex = 2,
            positionSeconds = 61.5, isFinished = true), item)
    }

    @Test
    fun errorEnvelopeAndNullRequiredFields() {
        val err = adapter.fromJson("""{"code":401,"msg":"login","data":null}""")!!
        assertFalse(err.isSuccess)
        assertNull(err.data)
        // A null msg in the envelope is accepted; the failure comes from the null video_id in the
        // list item.
        val e = assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"code":1,"msg":null,"data":{"list":[{"video_id":null}]}}""")
        }
        assertTrue(e.message!!.contains("video_id"))
    }
}
