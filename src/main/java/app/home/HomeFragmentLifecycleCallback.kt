/*
 * Watches fragment creation to keep HomeChannelView pages in step with a pending channel selection
 * and the shared loading flag.
 */
package app.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.home.channel.HomeChannelView
import com.pelrarix.bwandroidvideo.ui.feature.home.HomeFragment

class HomeFragmentLifecycleCallback(
    private val fragment: HomeFragment
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentViewCreated(
        fm: FragmentManager,
        f: Fragment,
        v: View,
        savedInstanceState: Bundle?
    ) {
        val self = fragment
        // A pending selection is completed only for the fragment at the pager's current item, so
        // views created for neighbouring pages are ignored.
        if (!self.channelPending || f !is HomeChannelView || self.view == null) return
        val page = self.binding!!.pager.currentItem
        if (self.pagerAdapter?.findFragmentAt(page) !== f) return
        self.onChannelSelected(page)
    }

    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        if (f !is HomeChannelView) return
        val shared = fragment.loadingState
        f.setLoading(shared.loading)
    }
}
