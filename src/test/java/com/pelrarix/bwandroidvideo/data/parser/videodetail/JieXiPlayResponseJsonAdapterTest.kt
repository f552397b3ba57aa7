/*
 * Tests JieXiPlayResponseJsonAdapter registered on Moshi, the way the play URL fetcher builds it.
 * code is read as a string whatever its JSON type, and becomes an empty string when it is null, an
 * object or absent. url and encryption may be null, and unknown keys are skipped. Writing puts
 * code out quoted.
 */
package com.pelrarix.bwandroidvideo.data.parser.videodetail

import app.episode.JieXiPlayResponse
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

/** The parse endpoint's answer, read with the adapter the way the play URL fetcher builds it. */
class JieXiPlayResponseJsonAdapterTest {
    private val adapter = Moshi.Builder().add(JieXiPlayResponseJsonAdapter()).build()
        .adapter(JieXiPlayResponse::class.java)

    @Test
    fun numericCodeIsReadAsStringAndWrittenBackQuoted() {
        // The numeric code 200 becomes the string "200", and the nested "extra" object is skipped.
        val resp = adapter.fromJson("""{"code":200,"url":"https://v.example/a.m3u8","encryption":0,"extra":{"k":[1]}}""")
        assertEquals(JieXiPlayResponse("200", "https://v.example/a.m3u8", 0), resp)
        assertEquals("""{"code":"200","url":"https://v.example/a.m3u8","encryption":0}""", adapter.toJson(resp))
    }

    @Test
    fun oddCodeTypesAndNullsDoNotFailTheResponse() {
        // A null or missing code becomes "" instead of raising an error.
        assertEquals(JieXiPlayResponse("", null, null), adapter.fromJson("""{"code":null,"url":null,"encryption":null}"""))
        // An object code is dropped to "", and the fields after it are still read.
        assertEquals(JieXiPlayResponse("", "u", 1), adapter.fromJson("""{"code":{"v":200},"url":"u","encryption":1}"""))
        assertEquals(JieXiPlayResponse("ok", null, null), adapter.fromJson("""{"code":"ok"}"""))
        assertEquals(JieXiPlayResponse("", null, null), adapter.fromJson("{}"))
    }
}
