package app.ui.listeners

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelrarix.bwandroidvideo.R

/**
 * The danmaku entry's look in the fullscreen bar [owner]: its text shows in [activeColor] while
 * the danmaku bar stands apart and in [normalColor] inside the bar, as [applyState] sets once the
 * bar has measured (its density known).
 */
class TouchState(val owner: View) {
    val activeColor = ContextCompat.getColor(owner.context, R.color.common_white)
    val normalColor = ContextCompat.getColor(owner.context, R.color.common_white_45_alpha)

    fun applyState(density: Float, separate: Boolean) {
        val label = owner.findViewById<View?>(R.id.tvDanmaku) as? TextView ?: return
        label.setTextColor(if (separate) activeColor else normalColor)
    }
}
