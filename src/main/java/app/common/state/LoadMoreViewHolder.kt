/*
 * Holder around a footer view; binding passes the load state straight to the footer's showState.
 */
package app.common.state

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.ui.common.loadmore.LoadMoreFooterView

class LoadMoreViewHolder(
    private val footerView: LoadMoreFooterView
) : RecyclerView.ViewHolder(footerView) {

    fun bind(state: LoadState) {
        footerView.showState(state)
    }

    companion object {
        const val VIEW_TYPE_FOOTER = 0
    }
}
