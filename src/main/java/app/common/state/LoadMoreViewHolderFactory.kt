/*
 * Builds footer holders whose view fills the parent's width and takes its height, in pixels, from
 * a dimension resource.
 */
package app.common.state

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.ui.common.loadmore.LoadMoreFooterView

object LoadMoreViewHolderFactory {

    fun create(parent: ViewGroup): LoadMoreViewHolder {
        val footerView = LoadMoreFooterView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(2131166530)
            )
        }
        return LoadMoreViewHolder(footerView)
    }
}
