/*
 * Checks the Moshi adapter for CalriVioDto, which reads loosely typed badge JSON into strings and
 * ints and returns null for anything that is not an object.
 */
package com.pelrarix.bwandroidvideo.data.dto.calrivio

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The VIP corner badge, read through the adapter Moshi finds for CalriVioDto. */
class CalriVioDtoJsonAdapterTest {
    private val adapter = Moshi.Builder().build().adapter(CalriVioDto::class.java)

    @Test
    fun badgeFieldsAreReadTolerantly() {
        val dto = adapter.fromJson(
            """{"style":1,"text":true,"bg_color":null,"text_color":"#fff","border_color":[1],""" +
                """"image":"i.png","image_width":" 12.9 ","image_height":"abc","other":{}}""",
        )
        // Each value is converted on read. Style 1 becomes "1" and true becomes "true". null and
        // an array become "". " 12.9 " is trimmed and cut to 12, "abc" gives 0, and the unknown
        // "other" is ignored.
        assertEquals(CalriVioDto("1", "true", "", "#fff", "", "i.png", 12, 0), dto)
        // 3e9 is beyond Int range, so the width reads as 0.
        assertEquals(0, adapter.fromJson("""{"image_width":3e9,"image_height":-1.5}""")!!.imageWidth)
        // -1.5 is cut toward zero, to -1.
        assertEquals(-1, adapter.fromJson("""{"image_height":-1.5}""")!!.imageHeight)
    }

    @Test
    fun nonObjectGivesNoBadgeAndRoundTrips() {
        // A string or an array gives null instead of an exception.
        assertNull(adapter.fromJson("\"vip\""))
        assertNull(adapter.fromJson("[1,2]"))
        val dto = CalriVioDto("tag", "VIP", "#000", "#fff", "#111", "", 20, 10)
        assertEquals(dto, adapter.fromJson(adapter.toJson(dto)))
    }
}
