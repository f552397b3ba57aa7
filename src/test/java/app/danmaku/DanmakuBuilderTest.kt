/*
 * Exercises DanmakuBuilder on two fronts: build turns one item into a drawable danmaku, and tagOf
 * computes the style tag it carries. build is checked for placement type, text, size, time and
 * colour; tagOf for kind, colours, stroke and crop.
 */
package app.danmaku

import android.graphics.Color
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuKind
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuItemDto
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuStyleDto
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Danmaku items turned into drawn danmaku: fixed top/bottom placement and the style tag each one carries. */
@RunWith(RobolectricTestRunner::class)
class DanmakuBuilderTest {

    @Test
    fun bottomItemIsBuiltWithItsTextTimeAndColourAndScrollingOnesAreLeftToTheRows() {
        val ctx = DanmakuContext.create()
        // Type 3 is built as a fixed bottom danmaku, and the short hex colour expands to red.
        val dto = DanmakuItemDto(id = 3, content = "hi", type = 3, color = "#F00", likeCount = 2)

        // The item's text size and time come from these arguments, not from the item.
        val built = DanmakuBuilder.build(ctx, dto, 20f, 1_500L, 1)!!

        assertEquals(BaseDanmaku.TYPE_FIX_BOTTOM, built.type)
        assertEquals(listOf<Any?>("hi", 20f, 1_500L, Color.RED), listOf(built.text, built.textSize, built.time, built.textColor))
        // The tag's count is the item's like count.
        assertEquals(2, (built.tag as HandshakeResult).count)
        // A type 1 item gives null, so nothing is built here for it.
        assertNull(DanmakuBuilder.build(ctx, dto.copy(type = 1), 20f, 0L, 1))
    }

    @Test
    fun styledItemTakesTheStyleColoursAndFrameElseItsOwnColour() {
        // Two listed colours, a non-empty border and a four-number frame slice.
        val style = DanmakuStyleDto(kind = "Gradient", color = "#FF0000,#0000FF", border = "1px", frameSlice = "1,2,3,4")
        // The style's colours win over the item's own green.
        val styled = DanmakuBuilder.tagOf(DanmakuItemDto(color = "#00FF00", style = style))
        // An unparsable own colour with no style falls back to white.
        val plain = DanmakuBuilder.tagOf(DanmakuItemDto(color = "bad"))

        assertSame(DanmakuKind.GRADIENT, styled.kind)
        assertArrayEquals(intArrayOf(Color.RED, Color.BLUE), styled.colors)
        // The single colour is the first of the style's list.
        assertEquals(Color.RED, styled.color)
        assertEquals(true, styled.hasStroke)
        // The slice is read in top, right, bottom, left order, as ColorParser.parseRect does.
        assertEquals(android.graphics.Rect(4, 1, 2, 3), styled.cropRect)
        // Without a style the kind is SOLID.
        assertSame(DanmakuKind.SOLID, plain.kind)
        assertArrayEquals(intArrayOf(Color.WHITE), plain.colors)
    }
}
