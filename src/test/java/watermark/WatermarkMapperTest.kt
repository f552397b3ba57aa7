/*
 * Feeds PlayerWatermarkDto values to WatermarkMapper.toConfig and checks the PlayerWatermarkConfig
 * that comes out: how fields are trimmed, clamped, defaulted and filtered, and which inputs fall
 * back to DISABLED.
 */
package watermark

import com.pelrarix.bwandroidvideo.core.model.watermark.PlayerWatermarkConfig
import com.pelrarix.bwandroidvideo.core.model.watermark.WatermarkContent
import com.pelrarix.bwandroidvideo.core.model.watermark.WatermarkScope
import com.pelrarix.bwandroidvideo.core.model.watermark.WatermarkSize
import com.pelrarix.bwandroidvideo.data.dto.watermark.PlayerWatermarkDto
import org.junit.Assert.assertEquals
import org.junit.Test

/** The watermark the player draws, from the player config the backend sends. */
class WatermarkMapperTest {

    @Test
    fun textWatermarkWithOpacitySizeAndScopes() {
        // The type and text carry stray spaces and mixed case, and the scopes repeat one value and
        // include an unknown one.
        val config = WatermarkMapper.toConfig(
            PlayerWatermarkDto(
                enabled = true, type = " Text ", text = "  abcdefghijklmnop ", opacity = 150,
                size = "LARGE", scopes = listOf("short_drama", " long_portrait", "short_drama", "tv"),
            ),
        )
        // After trimming, the 16-letter text is expected to be cut to its first 12 letters.
        assertEquals(WatermarkContent.Text("abcdefghijkl"), config.content)
        // Opacity 150 lies above the range and is expected to come out as full alpha, 1.0.
        assertEquals(1.0f, config.alpha, 0f)
        assertEquals(WatermarkSize.LARGE, config.size)
        // After trimming and deduplication, and with "tv" dropped, two scopes remain.
        assertEquals(setOf(WatermarkScope.SHORT_DRAMA, WatermarkScope.LONG_PORTRAIT), config.scopes)
    }

    @Test
    fun missingOpacityAndSizeTakeTheDefaults() {
        val config = WatermarkMapper.toConfig(PlayerWatermarkDto(enabled = true, type = "image", imageUrl = "/wm.png"))
        assertEquals(WatermarkContent.Image("/wm.png"), config.content)
        // An absent opacity defaults to 0.6 alpha, and absent scopes give an empty set.
        assertEquals(0.6f, config.alpha, 0.0001f)
        assertEquals(WatermarkSize.MEDIUM, config.size)
        assertEquals(emptySet<WatermarkScope>(), config.scopes)
    }

    @Test
    fun disabledUnknownOrUnsafeContentGivesNoWatermark() {
        val off = PlayerWatermarkConfig.DISABLED
        assertEquals(off, WatermarkMapper.toConfig(null))
        assertEquals(off, WatermarkMapper.toConfig(PlayerWatermarkDto(enabled = false, type = "text", text = "x")))
        assertEquals(off, WatermarkMapper.toConfig(PlayerWatermarkDto(enabled = true, type = "video", text = "x")))
        // Image URLs that start with //, use an ftp scheme or hold a space are all refused, while
        // a root-relative path such as /wm.png is accepted.
        assertEquals(off, WatermarkMapper.toConfig(PlayerWatermarkDto(enabled = true, type = "image", imageUrl = "//evil/x.png")))
        assertEquals(off, WatermarkMapper.toConfig(PlayerWatermarkDto(enabled = true, type = "image", imageUrl = "ftp://h/x.png")))
        assertEquals(off, WatermarkMapper.toConfig(PlayerWatermarkDto(enabled = true, type = "image", imageUrl = "/a b.png")))
        assertEquals(off, WatermarkMapper.toConfig(PlayerWatermarkDto(enabled = true, type = "text", text = "   ")))
    }
}
