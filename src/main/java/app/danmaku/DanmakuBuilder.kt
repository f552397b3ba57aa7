package app.danmaku

import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuKind
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuType
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuItemDto
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.android.DanmakuContext

/** Builds the fixed (top and bottom) danmaku and the style tag every drawn danmaku carries. */
internal object DanmakuBuilder {

    /** A top or bottom danmaku at [timeMs]; null for other types or when the factory makes none. */
    fun build(ctx: DanmakuContext, dto: DanmakuItemDto, textSize: Float, timeMs: Long, priority: Byte): BaseDanmaku? {
        val type = when (dto.type) {
            DanmakuType.TOP.apiValue -> BaseDanmaku.TYPE_FIX_TOP
            DanmakuType.BOTTOM.apiValue -> BaseDanmaku.TYPE_FIX_BOTTOM
            else -> return null
        }
        val danmaku = ctx.mDanmakuFactory.createDanmaku(type, ctx) ?: return null
        val tag = tagOf(dto)
        danmaku.text = dto.content
        danmaku.textSize = textSize
        danmaku.textColor = tag.color
        danmaku.priority = priority
        danmaku.tag = tag
        danmaku.time = timeMs
        danmaku.flags = ctx.mGlobalFlagValues
        return danmaku
    }

    /** The style tag: the style's kind, frame and colours, else the item's own colour. */
    fun tagOf(dto: DanmakuItemDto): HandshakeResult {
        val style = dto.style
        val color = ColorParser.parseColor(dto.color) ?: HandshakeResult.DEFAULT_COLOR
        val colors = if (style != null) ColorParser.parseColors(style.color) else intArrayOf()
        return HandshakeResult(
            reportId = dto.id,
            kind = style?.let { DanmakuKind.fromApi(it.effectiveKind) } ?: DanmakuKind.SOLID,
            url = style?.frameImageUrl,
            cropRect = ColorParser.parseRect(style?.frameSlice),
            hasStroke = !style?.border.isNullOrBlank(),
            color = colors.firstOrNull() ?: color,
            colors = if (colors.isEmpty()) intArrayOf(color) else colors,
            liked = dto.isLiked,
            count = dto.likeCount,
        )
    }
}
