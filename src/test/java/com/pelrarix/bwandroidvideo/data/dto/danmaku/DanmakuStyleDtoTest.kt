/*
 * Tests the two values DanmakuStyleDto derives. effectiveKind takes the first usable of kind,
 * frame_image and color_type. frameImageUrl resolves the frame path against the process-wide
 * OriginHolder.origin. Because that origin is shared static state, each test instance saves it
 * when built and puts it back after the test.
 */
package com.pelrarix.bwandroidvideo.data.dto.danmaku

import app.session2.OriginHolder
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuKind
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A danmaku style from the style catalogue: which bubble it draws and where its frame image is. */
class DanmakuStyleDtoTest {
    private val adapter = Moshi.Builder().build().adapter(DanmakuStyleDto::class.java)
    /**
     * JUnit builds a new instance for every test, so this captures the origin as it was just
     * before that test ran.
     */
    private val savedOrigin = OriginHolder.origin

    @After
    fun restore() {
        OriginHolder.origin = savedOrigin
    }

    private fun kindOf(json: String) = DanmakuKind.fromApi(adapter.fromJson(json)!!.effectiveKind)

    @Test
    fun kindComesFromTheKindThenTheFrameThenTheColourType() {
        assertEquals(DanmakuKind.IMAGE, kindOf("""{"kind":"Image"}"""))
        // A blank kind falls through to the non-blank frame image, which gives IMAGE even though
        // color_type is 2.
        assertEquals(DanmakuKind.IMAGE, kindOf("""{"kind":" ","frame_image":"/f.png","color_type":2}"""))
        assertEquals("gradient", adapter.fromJson("""{"color_type":3}""")!!.effectiveKind)
        // An empty frame_image falls through to color_type, and 1 maps to SOLID.
        assertEquals(DanmakuKind.SOLID, kindOf("""{"color_type":1,"frame_image":""}"""))
    }

    @Test
    fun frameImageIsMadeAbsoluteAgainstTheServiceOrigin() {
        OriginHolder.origin = "https://o.example"
        // Surrounding spaces are trimmed and the path is appended to the origin, while an absolute
        // URL is kept as it is.
        assertEquals("https://o.example/f/a.png", adapter.fromJson("""{"frame_image":" /f/a.png "}""")!!.frameImageUrl)
        assertEquals("https://cdn.example/a.png", adapter.fromJson("""{"frame_image":"https://cdn.example/a.png"}""")!!.frameImageUrl)
        assertNull(adapter.fromJson("""{"frame_image":"  "}""")!!.frameImageUrl)
        OriginHolder.origin = null
        // With no origin set, the path is joined to a fixed placeholder host instead of failing.
        assertEquals("http://service-origin-unavailable.invalid/a.png", adapter.fromJson("""{"frame_image":"/a.png"}""")!!.frameImageUrl)
    }
}
