package danmaku

import android.view.View
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuStyleDto

/** One swatch of the style picker: its view, the style it shows and the ring shown when selected. */
internal class DanmakuItemHolder(
    val view: View,
    val item: DanmakuStyleDto,
    val selectionView: View,
)
