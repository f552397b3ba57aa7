package app.home.channel

import androidx.recyclerview.widget.RecyclerView
import app.home2.HomeListAdapter
import app.tellato.ChannelPresenter
import app.tellato.SwitchFunction1
import app.tabhost.SwitchCallback
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.HomeChannelFragment

/**
 * Each kind returns a different value from the fragment; the caller decides what to cast the
 * result to.
 */
internal class ChannelLazyProvider(private val owner: HomeChannelFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Returns null before the view exists or after it is destroyed, so callers must handle a
        // null RecyclerView.
        0 -> owner.view?.findViewById<RecyclerView>(R.id.content_recycler)
        1 -> {
            val lifecycleOwner = owner.viewLifecycleOwner
            // The presenter gets a kind 4 provider, so it reads the context at call time instead
            // of holding one.
            val provider = ChannelLazyProvider(owner, 4)
            val channelPresenter = ChannelPresenter(
                lifecycleOwner,
                provider,
                channelId = owner.channelIdHolder.value,
                scope = owner.presenter,
                requestSpec = owner.adTracker,
                SwitchFunction1(20),
                ChannelItemActions(owner, 1),
                SwitchCallback(owner, 2),
                ChannelItemActions(owner, 2),
                ChannelCallbacks(owner, 0)
            )
            // 列表各类回调均转发给 channelPresenter
            HomeListAdapter(
                lifecycleOwner,
                PresenterEventCallback(channelPresenter, 0),
                PresenterEventCallback(channelPresenter, 2),
                SwitchFunction1(channelPresenter),
                PresenterEventCallback(channelPresenter, 9),
                PresenterEventCallback(channelPresenter, 10),
                PresenterPairCallback(channelPresenter, 0),
                PresenterEventCallback(channelPresenter, 11),
                PresenterEventCallback(channelPresenter, 12),
                PresenterEventCallback(channelPresenter, 13),
                PresenterEventCallback(channelPresenter, 14),
                PresenterEventCallback(channelPresenter, 8),
                PresenterEventCallback(channelPresenter, 15),
                PresenterItemCallback(channelPresenter, 1),
                PresenterEventCallback(channelPresenter, 16),
                PresenterIndexedCallback(channelPresenter, 1),
                PresenterIndexedCallback(channelPresenter, 2),
                PresenterPairCallback(channelPresenter, 1),
                PresenterIndexedCallback(channelPresenter, 3),
                PresenterEventCallback(channelPresenter, 17),
                PresenterEventCallback(channelPresenter, 1),
                PresenterEventCallback(channelPresenter, 3),
                PresenterEventCallback(channelPresenter, 4),
                PresenterEventCallback(channelPresenter, 5),
                PresenterEventCallback(channelPresenter, 6),
                PresenterItemCallback(channelPresenter, 0),
                PresenterEventCallback(channelPresenter, 7),
                PresenterIndexedCallback(channelPresenter, 0)
            )
        }
        // requireActivity and requireContext throw if the fragment is not attached, so these kinds
        // must only be invoked while it is attached.
        2 -> owner.requireActivity()
        3 -> owner.requireContext()
        4 -> owner.requireContext()
        5 -> {
            // Kind 5 and kind 8 differ only in the two flags passed to fetchData.
            owner.presenter.fetchData(false, false)
            Unit
        }
        6 -> {
            // Skipped when the view is gone, so a settle notification that arrives late does not
            // reach the presenter.
            if (owner.view != null) {
                owner.presenter.onListSettled()
            }
            Unit
        }
        7 -> owner.pendingItemsHolder.items
        8 -> {
            owner.presenter.fetchData(true, true)
            Unit
        }
        9 -> {
            // If there is no RecyclerView, the null anchor still goes through computeAnchorState.
            val recyclerView = (owner.scrollRestorer.recycler as ChannelLazyProvider).invoke() as RecyclerView?
            ScrollAnchorUtils.computeAnchorState(
                recyclerView?.let { ScrollAnchorUtils.captureScrollAnchor(it) }
            ).atTop
        }
        // A missing channel_id argument gives an empty string, not null.
        10 -> owner.requireArguments().getString("channel_id") ?: ""
        else -> owner.requireContext()
    }
}
