/*
 * Round-trips JalriZaHomeSnapshotDto through a plain Moshi, the way its cache stores it. It then
 * checks which partial filter JSON reads with defaults and which is rejected. A missing key takes
 * the default, an unknown key is ignored, and an explicit null for a list or a name fails.
 */
package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The cached home snapshot, written and read back with a plain Moshi as its store does. */
class JalriZaHomeSnapshotDtoJsonAdapterTest {
    private val adapter = Moshi.Builder().build().adapter(JalriZaHomeSnapshotDto::class.java)

    @Test
    fun snapshotWithFiltersSurvivesTheStore() {
        val snapshot = JalriZaHomeSnapshotDto(
            themes = listOf(JalriZaThemeDto("drama", 3)),
            filters = JalriZaFiltersDto(
                years = listOf(JalriZaFilterOptionDto("2024")),
                areas = listOf(JalriZaFilterOptionDto("JP"), JalriZaFilterOptionDto("")),
            ),
            pagination = JalriZaPaginationDto(page = 2, totalPages = 5),
        )
        // Equality after toJson and fromJson shows nothing is lost, including the option whose
        // name is an empty string.
        val back = adapter.fromJson(adapter.toJson(snapshot))!!
        assertEquals(snapshot, back)
        // No videos: the snapshot is not complete, so the screen reloads.
        assertFalse(back.isComplete)
    }

    @Test
    fun missingFilterKeysTakeDefaultsButNullListsFail() {
        // The unknown keys "id" and "x" are ignored, and the filter lists that are absent take
        // their defaults.
        val dto = adapter.fromJson("""{"filters":{"areas":[{"name":"US","id":9}],"x":1}}""")!!
        assertEquals(JalriZaFiltersDto(areas = listOf(JalriZaFilterOptionDto("US"))), dto.filters)
        // An empty option object takes every default.
        assertEquals(JalriZaFilterOptionDto(), adapter.fromJson("""{"filters":{"years":[{}]}}""")!!.filters!!.years[0])
        // An absent list takes its default, but an explicit null list is rejected and the message
        // names "langs".
        val e = assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"filters":{"langs":null}}""") }
        assertTrue(e.message!!.contains("langs"))
        // A null name inside an option also fails, rather than falling back to the default name.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"filters":{"years":[{"name":null}]}}""") }
    }
}
