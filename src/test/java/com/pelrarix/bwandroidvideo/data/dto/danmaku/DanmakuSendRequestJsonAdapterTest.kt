/*
 * Checks the Moshi adapter for DanmakuSendRequest, taken from a Moshi with no added adapters or
 * factories. A JSON body is read into the data class by its snake_case wire names and written back
 * under the same names. Reading fails with a JsonDataException that names the wire key when a
 * required field is null or absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.danmaku

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The body of ApiService.danmakuSend, through the adapter Moshi finds for it by @JsonClass. */
class DanmakuSendRequestJsonAdapterTest {
    private val adapter = Moshi.Builder().build().adapter(DanmakuSendRequest::class.java)

    @Test
    fun readsAndWritesTheWireNames() {
        // The unknown "extra" key is skipped on read, so the written JSON has no "extra". The
        // integer time 12 comes back as 12.0 because the field holds a Double.
        val json = """{"vod_id":7,"episode_id":3,"content":"hi","time":12,"type":1,"color":"#FFFFFF","style_id":2,"extra":[1]}"""
        val req = adapter.fromJson(json)!!
        assertTrue(adapter.toString().contains("DanmakuSendRequest"))
        assertEquals(DanmakuSendRequest(7, 3, "hi", 12.0, 1, "#FFFFFF", 2), req)
        assertEquals(
            """{"vod_id":7,"episode_id":3,"content":"hi","time":12.0,"type":1,"color":"#FFFFFF","style_id":2}""",
            adapter.toJson(req),
        )
    }

    @Test
    fun nullOrMissingFieldIsRejected() {
        // Here content is present but null, which takes the null path.
        val nullContent = assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"vod_id":7,"episode_id":3,"content":null,"time":1,"type":1,"color":"c","style_id":2}""")
        }
        assertTrue(nullContent.message!!.contains("content"))
        // style_id is left out entirely, so this takes the missing-key path rather than the null
        // path.
        val missing = assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"vod_id":7,"episode_id":3,"content":"x","time":1,"type":1,"color":"c"}""")
        }
        assertTrue(missing.message!!.contains("style_id"))
    }
}
