package com.pelrarix.bwandroidvideo.data.dto.tellato

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The short-drama fields of a vod: a JSON null means "not sent" and must survive a round trip. */
class TellaToVodInfoDtoJsonAdapterTest {
    private val adapter = Moshi.Builder().build().adapter(TellaToVodInfoDto::class.java)

    @Test
    fun nullShortDramaFieldsStayNull() {
        val dto = adapter.fromJson("""{"vod_id":9,"vod_name":"S","is_short_drama":null,"episode_index":null,"episode_total":12}""")!!
        assertNull(dto.isTellaTo)
        assertNull(dto.episodeIndex)
        assertEquals(12, dto.episodeTotal)
        assertEquals(dto, adapter.fromJson(adapter.toJson(dto)))
        assertEquals(TellaToVodInfoDto(vodId = 9, isTellaTo = true, episodeIndex = 3),
            adapter.fromJson("""{"vod_id":9,"is_short_drama":true,"episode_index":3}"""))
    }
}
