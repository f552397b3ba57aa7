package com.pelrarix.bwandroidvideo.core.model.danmaku

import org.junit.Assert.assertEquals
import org.junit.Test

/** The danmaku panel's row limit, which shrinks as the font grows. */
class DanmakuSettingsTest {
    @Test
    fun maxRowsFollowsTheFontLevelAndOutOfRangeLevelsAreClamped() {
        assertEquals(listOf(10, 9, 8, 7, 6), (0..4).map { DanmakuSettings(fontSizeLevel = it).maxRows })
        assertEquals(6, DanmakuSettings(fontSizeLevel = 7).maxRows)
        assertEquals(10, DanmakuSettings(fontSizeLevel = -1).maxRows)
        assertEquals(8, DanmakuSettings().maxRows)
    }
}
