package mallpreview

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemTaskMallPreviewCellBinding

/**
 * One reward tile of the task center's mall preview grid. The task center fills in the icon,
 * name, cost and tag, and paints the tile with one of [palettes].
 */
class MallPreviewCellView(context: Context) : FrameLayout(context) {

    /** The cell layout is a merge layout, so it is inflated straight into this frame. */
    val binding: ItemTaskMallPreviewCellBinding =
        ItemTaskMallPreviewCellBinding.inflate(LayoutInflater.from(context), this)

    /** Colour resources of one tile: a gradient from [startColor] to [endColor], text in [textColor]. */
    class Palette(val startColor: Int, val endColor: Int, val textColor: Int)

    companion object {
        /** The four tile palettes, used in turn by grid position. */
        val palettes: List<Palette> = listOf(
            Palette(R.color.tc_mall_tile1_start, R.color.tc_mall_tile1_end, R.color.tc_deep_brown),
            Palette(R.color.tc_mall_tile2_start, R.color.tc_mall_tile2_end, R.color.tc_deep_brown),
            Palette(R.color.tc_mall_tile3_start, R.color.tc_mall_tile3_end, R.color.tc_deep_brown),
            Palette(R.color.tc_mall_tile4_start, R.color.tc_mall_tile4_end, R.color.tc_deep_brown),
        )
    }
}
