package danmaku

import app.danmaku.BitmapCache
import app.danmaku.ColorParser
import app.danmaku.SlicedBitmapDrawable
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuStyleDto

/** Loads the frame image, pads the preview text by the frame's insets and shows the frame behind it. */
suspend fun FrameSliceLoader(
    frameImageUrl: String,
    h: Int,
    style: DanmakuStyleDto,
    preview: StylePreview
) {
    // The bitmap is cached per (height, url). If nothing is cached after loading, the preview is
    // left unchanged.
    val border = ColorParser.parseRect(style.frameSlice)

    BitmapCache.loadBitmap(frameImageUrl, h, border)

    val bmp = BitmapCache.getCachedBitmap(h, frameImageUrl) ?: return
    val edgePad = preview.edgePadding
    // Start and end padding become the frame's insets plus edgePadding, so text stays inside the
    // frame border. Top and bottom padding are kept.
    preview.editText.setPaddingRelative(
        bmp.scaleX.toInt() + edgePad,
        preview.editText.paddingTop,
        bmp.scaleY.toInt() + edgePad,
        preview.editText.paddingBottom,
    )
    preview.imageView.background = SlicedBitmapDrawable(bmp)
}
