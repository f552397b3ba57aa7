/*
 * Lets a RecyclerView-backed pager show a fixed list of ready-made views. The view type equals the
 * position, so each page gets its own holder and is placed once, full size, inside a new
 * FrameLayout. Binding does nothing because page content never changes.
 */
package app.player2

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

internal class SeriesPagerAdapter(private val pages: List<View>) : RecyclerView.Adapter<PageViewHolder>() {

    // viewType 即页面下标，每个页面对应独立的 ViewHolder
    override fun getItemViewType(position: Int): Int = position

    override fun getItemCount(): Int {
        return pages.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val container = FrameLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // This lookup works because viewType is the position. The page is detached from any
        // current parent first, since a view that has a parent cannot be added to another.
        val page = pages[viewType]
        (page.parent as? ViewGroup)?.removeView(page)
        container.addView(
            page,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        return PageViewHolder(container)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {}
}
