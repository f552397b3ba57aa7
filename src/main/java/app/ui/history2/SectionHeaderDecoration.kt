/*
 * Draws a pinned date header over the top of the history list. It finds the nearest DateHeader at
 * or above the first visible row, renders it with one cached off-screen section binding, and draws
 * it at the list's top padding, pushed up as the next header approaches. Positions index into
 * adapter.items, so that list must match what the RecyclerView currently shows.
 */
package app.ui.history2

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.history.sync.DateHeader
import com.pelrarix.bwandroidvideo.databinding.ViewHistorySectionBinding

internal class SectionHeaderDecoration(
    private val adapter: HistoryAdapter
) : RecyclerView.ItemDecoration() {

    private var headerBinding: ViewHistorySectionBinding? = null

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) return

        // Clamped in case items shrank before the layout caught up, then scanned backwards; if
        // there is no header at or above this row, nothing is drawn.
        var headerPos = topChildPosition.coerceAtMost(adapter.items.lastIndex)
        var label: String? = null
        while (headerPos > -1) {
            if (adapter.items[headerPos] is DateHeader) {
                label = (adapter.items[headerPos] as DateHeader).label
                break
            }
            headerPos--
        }
        if (label == null) return

        // Inflated once and reused every frame; inflating against the parent without attaching
        // gives the root layout params generated by the parent.
        val binding = headerBinding ?: ViewHistorySectionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).also { headerBinding = it }
        binding.sectionLabel.text = label

        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            parent.width - parent.paddingLeft - parent.paddingRight,
            View.MeasureSpec.EXACTLY
        )
        // A positive fixed height is measured exactly; wrap and match values are negative and fall
        // back to an unbounded measure.
        val heightSpec = binding.root.layoutParams?.height.let {
            if (it != null && it > 0) View.MeasureSpec.makeMeasureSpec(it, View.MeasureSpec.EXACTLY)
            else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        binding.root.measure(widthSpec, heightSpec)
        binding.root.layout(0, 0, binding.root.measuredWidth, binding.root.measuredHeight)

        val headerView = binding.root

        // The top row is itself a fully visible section header.
        if (adapter.items.getOrNull(topChildPosition) is DateHeader && topChild.top >= parent.paddingTop) {
            return
        }

        var drawY = parent.paddingTop.toFloat()
        var nextHeader: View? = null
        // Starts at 1 to skip topChild and takes the first header laid out below it.
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val childAdapterPosition = parent.getChildAdapterPosition(child)
            if (childAdapterPosition != RecyclerView.NO_POSITION && childAdapterPosition != topChildPosition) {
                if (adapter.items.getOrNull(childAdapterPosition) is DateHeader) {
                    nextHeader = child
                    break
                }
            }
        }

        // The next header pushes the pinned one up.
        if (nextHeader != null) {
            // Example: with zero top padding, a 40 px header and the next header's top at 25 px,
            // drawY is -15, so the pinned header slides 15 px up; with the next header at 100 px,
            // the result of 60 is capped back to 0.
            drawY = (nextHeader.top - headerView.height).coerceAtMost(parent.paddingTop).toFloat()
        }

        // Saving and restoring undo the translation, so later drawing uses the list's own
        // coordinates.
        c.save()
        c.translate(parent.paddingLeft.toFloat(), drawY)
        headerView.draw(c)
        c.restore()
    }
}
