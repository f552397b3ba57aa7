package ui.slider

import org.junit.Assert.assertEquals
import org.junit.Test

/** The danmaku settings sliders' labels: a level shown as the text size or speed factor it selects, out-of-range levels clamped. */
class LevelValueFormatterTest {
    @Test
    fun fontSizeLevelsShowTheirTextSize() {
        val format = FontSizeLevelValueFormatter()
        assertEquals(listOf("14", "18", "18", "28", "28"), listOf(-1f, 1.6f, 2f, 4f, 9f).map(format))
    }

    @Test
    fun speedLevelsShowTheirFactor() {
        val format = SpeedLevelValueFormatter()
        assertEquals(listOf("0.5x", "0.75x", "1.0x", "1.5x", "2.0x", "2.0x"), listOf(-3f, 1f, 2.4f, 3f, 4f, 7f).map(format))
    }
}
