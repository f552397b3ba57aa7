/*
 * Shows one page per UserDetailTab entry, each holding its own vertical list, with the page
 * position used as the tab index. Binding a page connects its list to adapters and listeners owned
 * by PagesController, so a rebound view reuses the same per-tab adapters. It then stores the
 * binding in the controller and asks the controller to refresh that tab's empty message and bottom
 * padding.
 */
package app.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailTab
import com.pelrarix.bwandroidvideo.databinding.ViewUserDetailPageBinding

class PagesAdapter(
    private val controller: PagesController,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = UserDetailTab.entries.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates UserDetailPageViewHolder.
        val pageHolder = holder as UserDetailPageViewHolder
        val tab = UserDetailTab.fromIndex(position)
        val binding = pageHolder.binding

        val context = binding.root.context
        binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.default_background_card_dark))
        val list = binding.udPageList
        list.layoutManager = LinearLayoutManager(list.context)
        // getValue cannot fail here, since the controller builds these maps for every tab entry.
        val contentAdapter = controller.pageAdapters.getValue(tab)
        val moreAdapter = controller.tabStates.getValue(tab)
        list.adapter = if (tab == UserDetailTab.BARRAGES) {
            ConcatAdapter(controller.headerAdapter, contentAdapter, moreAdapter, controller.spacerAdapters.getValue(tab))
        } else {
            ConcatAdapter(contentAdapter, moreAdapter, controller.spacerAdapters.getValue(tab))
        }
        list.itemAnimator = null
        list.clipToPadding = false
        list.setPadding(list.paddingLeft, controller.listPaddingBottom, list.paddingRight, list.paddingBottom)

        // A recycled view may still carry another tab's scroll listener, so it is replaced on
        // every bind, while the layout listener is added only on a view's first bind, which the
        // tag marks.
        list.clearOnScrollListeners()
        list.addOnScrollListener(TabScrollListener(controller, tab))
        if (list.getTag(R.id.ud_page_list) == null) {
            list.addOnLayoutChangeListener(TabLayoutListener(controller, tab))
            list.setTag(R.id.ud_page_list, tab)
        }

        controller.tabBindings[tab] = binding
        controller.updateEmptyState(tab)
        controller.schedulePaddingUpdate(tab, resetCounts = true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewUserDetailPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserDetailPageViewHolder(binding)
    }
}
