package app.danmaku

import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuKind
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuItemDto
import master.flame.danmaku.danmaku.model.BaseDanmaku
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DanmakuTimelineTest {

    private fun item(id: Int, time: Double) = DanmakuItemDto(id = id, time = time, content = "x$id")

    @Test
    fun timelineStaysInTimeOrderAndSeekSetsTheBoundary() {
        val buffer = DanmakuBuffer()
        buffer.add(item(1, 5.0))
        buffer.add(item(2, 1.0))
        buffer.add(item(3, 5.0))
        // Equal times keep arrival order: the later item goes after the earlier one.
        assertEquals(listOf(2, 1, 3), buffer.items.map { (it as DanmakuItemDto).id })

        buffer.seek(4_000L)
        // Only the 1 s item lies before 4 s; the seek forgets the ids added live.
        assertEquals(1, buffer.boundary)
        assertTrue(buffer.ids.isEmpty())

        // An item inserted before the boundary moves the boundary with it.
        buffer.add(item(4, 0.5))
        assertEquals(2, buffer.boundary)

        // Seeks up to one second start from the first item.
        buffer.seek(1_000L)
        assertEquals(0, buffer.boundary)
    }

    @Test
    fun imageDanmakuWithoutCachedFrameAsksForItAndLaysOutAsText() {
        val stuffer = ImageDanmakuStuffer(1f, Typeface.DEFAULT)
        var requested: Triple<String, Int, Rect?>? = null
        stuffer.imageLoader = { url, height, crop -> requested = Triple(url, height, crop) }
        val crop = Rect(1, 2, 3, 4)
        val tag = HandshakeResult(
            reportId = 9, kind = DanmakuKind.IMAGE, url = "https://img.test/frame.png", cropRect = crop,
            hasStroke = false, color = 0, colors = intArrayOf(0), liked = false, count = 0,
        ).apply { imageWidth = 12f }
        val danmaku = BaseDanmaku(BaseDanmaku.TYPE_SCROLL_RL).apply { text = "hello"; this.tag = tag }
        val paint = TextPaint().apply { textSize = 20f }

        stuffer.measure(danmaku, paint, false)

        // Image rows are at least minImageSize (34 at density 1) high: max(20 * 1.19336 + 20, 34).
        val height = maxOf(20f * 1.19336f + 20f, 34f)
        assertEquals(Triple("https://img.test/frame.png", height.toInt(), crop), requested)
        // Until the frame arrives the row is plain text: padding, text, padding.
        assertEquals(0f, tag.imageWidth, 0f)
        assertEquals(6f + paint.measureText("hello") + 6f, danmaku.paintWidth, 0.01f)
        assertEquals(height, danmaku.paintHeight, 0.01f)
    }
}
