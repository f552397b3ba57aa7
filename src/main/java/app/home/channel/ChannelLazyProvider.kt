/*
 * Lazy factory for the fragment's collaborators, selected by kind. It looks up the list view,
 * builds the channel presenter and a list adapter wired around it, and hands out the activity or
 * context. It also triggers data fetches, reads pending items, reports whether the list sits at
 * its top, and reads the channel id argument. Kind 1 gives the presenter a second provider of kind
 * 4 as its context source, and every adapter callback is built around that presenter.
 */
package app.home.channel

import androidx.recyclerview.widget.RecyclerView
import app.home2.HomeListAdapter
import app.tellato.ChannelPresenter
import app.tellato.SwitchFunction1
import com.pelrarix.bwandroidvideo.core.model.BannerItem
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.HomeChannelFragment

internal class ChannelLazyProvider(private val owner: HomeChannelFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Returns null before the view exists or after it is destroyed, so callers cast the result
        // to a nullable RecyclerView.
        0 -> owner.view?.findViewById<RecyclerView>(R.id.list)
        1 -> {
            // viewLifecycleOwner throws when there is no view, so kind 1 must only be invoked
            // while the view exists.
            val lifecycleOwner = owner.viewLifecycleOwner
            // Kind 4 resolves requireContext at each call, so the presenter gets a deferred
            // context lookup rather than a captured context.
            val provider = ChannelLazyProvider(owner, 4)
            val channelPresenter = ChannelPresenter(
                lifecycleOwner,
                provider,
                channelId = owner.channelIdHolder.value,
                scope = owner.presenter,
                requestSpec = owner.adTracker,
                SwitchFunction1(20),
                HomeChannelFragmentCallback(owner, 1),
                { from, to, progress -> owner.onBannerTransition(from as BannerItem, to as BannerItem, progress as Float) },
                HomeChannelFragmentCallback(owner, 2),
                ChannelCallbacks(owner, 0)
            )
            // 列表各类回调均转发给 channelPresenter
            HomeListAdapter(
                lifecycleOwner,
                HomeClickLambda(channelPresenter, 0),
                HomeClickLambda(channelPresenter, 2),
                { url: String? -> channelPresenter.textCallback(url); Unit },
                HomeClickLambda(channelPresenter, 9),
                HomeClickLambda(channelPresenter, 10),
                BannerTransitionLambda(channelPresenter, 0),
                HomeClickLambda(channelPresenter, 11),
                HomeClickLambda(channelPresenter, 12),
                HomeClickLambda(channelPresenter, 13),
                HomeClickLambda(channelPresenter, 14),
                HomeClickLambda(channelPresenter, 8),
                HomeClickLambda(channelPresenter, 15),
                HeaderActionFunction(channelPresenter, 1),
                HomeClickLambda(channelPresenter, 16),
                AdViewBinder(channelPresenter, 1),
                AdViewBinder(channelPresenter, 2),
                BannerTransitionLambda(channelPresenter, 1),
                AdViewBinder(channelPresenter, 3),
                HomeClickLambda(channelPresenter, 17),
                HomeClickLambda(channelPresenter, 1),
                HomeClickLambda(channelPresenter, 3),
                HomeClickLambda(channelPresenter, 4),
                HomeClickLambda(channelPresenter, 5),
                HomeClickLambda(channelPresenter, 6),
                HeaderActionFunction(channelPresenter, 0),
                HomeClickLambda(channelPresenter, 7),
                AdViewBinder(channelPresenter, 0)
            )
        }
        // Kinds 2, 3, 4 and the fallback throw IllegalStateException when the fragment is not
        // attached.
        2 -> owner.requireActivity()
        3 -> owner.requireContext()
        4 -> owner.requireContext()
        5 -> {
            owner.presenter.fetchData(false, false)
            Unit
        }
        6 -> {
            // Kind 6 is used as a deferred action, so the view check guards against running after
            // the view is destroyed.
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
            // The recycler is read through the scroll restorer's own provider, so a missing view
            // yields a null anchor and computeAnchorState alone decides the Boolean at-top result.
            val recyclerView = (owner.scrollRestorer.recycler as ChannelLazyProvider).invoke() as RecyclerView?
            ScrollAnchorUtils.computeAnchorState(
                recyclerView?.let { ScrollAnchorUtils.captureScrollAnchor(it) }
            ).atTop
        }
        // requireArguments throws if no bundle was set, and a missing channel_id yields an empty
        // string.
        10 -> owner.requireArguments().getString("channel_id") ?: ""
        else -> owner.requireContext()
    }
}
