/*
 * Footer adapter that shows at most one load-more row, present only while the current LoadState is
 * visible. setState turns visibility changes into insert, remove or change notifications at
 * position 0, and binding passes the state to the footer holder.
 */
package app.common.state

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.util.isVisible

class LoadMoreAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var state: LoadState = HiddenState

    fun setState(newState: LoadState) {
        // An equal state causes no notification at all.
        if (newState == state) return

        val oldVisible = state.isVisible()
        val newVisible = newState.isVisible()
        state = newState

        when {
            !oldVisible && newVisible -> notifyItemInserted(0)
            oldVisible && !newVisible -> notifyItemRemoved(0)
            oldVisible && newVisible -> notifyItemChanged(0)
            else -> Unit
        }
    }

    override fun getItemCount(): Int = if (state.isVisible()) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LoadMoreViewHolderFactory.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LoadMoreViewHolder).bind(state)
    }
}
