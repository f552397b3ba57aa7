package app.danmaku

import android.graphics.Color
import android.graphics.Rect
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuKind

/**
 * The tag a drawn danmaku carries: how its style draws it (kind, frame image and crop, colours,
 * outline) and its like state. [imageWidth] is set while measuring, once the frame bitmap is cached.
 */
class HandshakeResult(
    val reportId: Int,
    val kind: DanmakuKind,
    val url: String?,
    val cropRect: Rect?,
    val hasStroke: Boolean,
    val color: Int,
    val colors: IntArray,
    var liked: Boolean,
    var count: Int,
) {
    @Volatile
    var imageWidth: Float = 0f
    var visible: Boolean = true
    /** Set when a tap picks this danmaku and its action panel opens for it. */
    var selected: Boolean = false

    companion object {
        val DEFAULT_COLOR: Int = Color.WHITE
    }
}

typealias DanmakuState = HandshakeResult
