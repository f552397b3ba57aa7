/*
 * Sizes and positions views inside a video detail player from a scale factor, reading dimension
 * resources from the player's own resources. layoutControls delegates to layoutCenterView, which
 * pads one view so its scaled content fits a fixed box and then places it vertically and at a
 * start margin. The companion setters write LayoutParams back only when a value changes, so
 * repeated layout passes with the same scale do not request new layouts.
 */
package app.videodetail.layout

import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer

internal class PlayerLayoutHelper(val root: BWVideoDetailPlayer) {
    var extraTitleStartMargin = 0
    var extraSeekTopMargin = 0
    var dirty = false
    private val resources: Resources = root.resources

    /** 按缩放比例调整中间视图的内边距与位置；起始边距不小于 [extraTitleStartMargin]。 */
    fun layoutCenterView(scale: Float) {
        val rootView: View = root
        val view = rootView.findViewById<View>(2131363943) ?: return
        val boxSize = resources.getDimensionPixelSize(2131167537).toFloat()
        // Half the gap between the fixed box and the scaled content, never negative; a 100 px box
        // with 80 px content at scale 1.0 gives 10, and at scale 1.5 (120 px) the -10 clamps to 0.
        val padding = AppUtils.roundFloatToInt((boxSize - resources.getDimension(2131167536) * scale) / 2.0f).coerceAtLeast(0)
        // Only left is checked because all four sides are always set to the same value.
        if (view.paddingLeft != padding) {
            view.setPadding(padding, padding, padding, padding)
        }
        // Before the root has been measured, the shorter display side is used instead.
        val height = if (rootView.height > 0) {
            rootView.height
        } else {
            val displayMetrics: DisplayMetrics = resources.displayMetrics
            minOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }
        var top = 0
        if (height > 0) {
            // 让视图中心落在高度的 46% 处
            val centeredTop = AppUtils.roundFloatToInt(height * 0.46f - boxSize / 2.0f)
            // With height 1000 and box 100, top is 460 - 50 = 410; a negative result leaves top at
            // 0.
            if (centeredTop >= 0) {
                top = centeredTop
            }
        }
        // The scaled start margin is raised to at least extraTitleStartMargin.
        setMargins(view, maxOf(extraTitleStartMargin, AppUtils.roundFloatToInt(resources.getDimension(2131167533) * scale)), top)
    }

    /** Lays the controls out again for [scale] (the player's short side over 402 dp). */
    fun layoutControls(scale: Float) = layoutCenterView(scale)

    /** 按比例缩放的尺寸资源，四舍五入为像素。 */
    fun scaledDimension(scale: Float, dimenId: Int): Int {
        return AppUtils.roundFloatToInt(resources.getDimension(dimenId) * scale)
    }

    /** 把按钮设为 size 见方，并用内边距让图标居中为 iconSize。 */
    fun layoutIconButton(id: Int, size: Int, iconSize: Int) {
        val view = root.findViewById<View>(id) ?: return
        setSize(view, size, size)
        // Size 48 with icon 24 gives 12 on each side; an icon larger than the button gives 0.
        val padding = ((size - iconSize) / 2).coerceAtLeast(0)
        if (view.paddingLeft != padding || view.paddingTop != padding) {
            view.setPadding(padding, padding, padding, padding)
        }
    }

    companion object {
        /** 只在值有变化时才重新设置 LayoutParams。 */
        @JvmStatic
        fun setMargins(view: View, start: Int? = null, top: Int? = null) {
            // Views whose params carry no margins are left untouched, and a null argument leaves
            // that margin as it is.
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            var changed = false
            if (start != null && params.marginStart != start) {
                params.marginStart = start
                changed = true
            }
            if (top != null && params.topMargin != top) {
                params.topMargin = top
                changed = true
            }
            if (changed) {
                view.layoutParams = params
            }
        }

        /** 只在值有变化时才重新设置 LayoutParams；width 为 null 时不改宽度。 */
        @JvmStatic
        fun setSize(view: View, width: Int?, height: Int) {
            val params = view.layoutParams ?: return
            var changed = false
            if (width != null && params.width != width) {
                params.width = width
                changed = true
            }
            // Height is always compared; only the width can be skipped.
            if (params.height != height) {
                params.height = height
                changed = true
            }
            if (changed) {
                view.layoutParams = params
            }
        }
    }
}
