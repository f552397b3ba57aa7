/*
 * Hosts the short-drama tab: a three-page segment pager tied to a tab indicator in the navigation
 * bar, plus a search shortcut. In onStart the presenter is attached and told the view is ready; it
 * is detached in onStop and moves pages through showSegment. Hiding and showing the tab sets the
 * status bar icon appearance and pauses or resumes the recommend feed of the child tagged "f0".
 * The feed resumes only when page 0 is showing, that child is resumed, and neither it nor any
 * parent fragment is hidden.
 */
package com.pelrarix.bwandroidvideo.ui.feature.shorts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import app.tellato.view.TellaToPageChangeListener
import app.tellato.view.TabTitleAdapter
import app.tellato.comment.CommentSheetHost
import app.shorts.SegmentPageCallback
import app.shorts.SegmentPagerAdapter
import app.shorts.ShortsViewModel
import app.ui.applyTopInsets
import com.bumptech.glide.y
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.FragmentShortsBinding
import com.pelrarix.bwandroidvideo.ui.base.BaseFragment
import com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend.TellaToRecommendFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@AndroidEntryPoint
class ShortsFragment : Hilt_ShortsFragment<FragmentShortsBinding>(), ShortsContract.View, CommentSheetHost {

    /**
     * Attached only between onStart and onStop.
     */
    @Inject
    lateinit var presenter: ShortsViewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentShortsBinding {
        return FragmentShortsBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.navBarContainer.applyTopInsets()

        binding.segmentPager.adapter = SegmentPagerAdapter(this)
        // Keeps one page on each side of the current one alive off screen.
        binding.segmentPager.offscreenPageLimit = 1
        binding.segmentPager.registerOnPageChangeCallback(SegmentPageCallback(this))

        val navigationBar = binding.navigationBar
        // Tab i selects page i through the adapter callback below, jumping without the
        // smooth-scroll animation, so this list's order must match the pager's pages.
        val titles = listOf(
            getString(R.string.txt_short_drama_recommend),
            getString(R.string.txt_short_drama_category),
            getString(R.string.txt_followed_short_drama_title)
        )
        val segmentPager = binding.segmentPager
        // Detach the navigation bar from any previously bound pager before rebinding
        navigationBar.pageCallback?.let { callback ->
            navigationBar.viewPager?.unregisterOnPageChangeCallback(callback)
        }
        // Clearing both references after unregistering lets initView run again without leaving an
        // old listener on a previous pager.
        navigationBar.pageCallback = null
        navigationBar.viewPager = null
        val navigator = CommonNavigator(navigationBar.context)
        navigator.setAdjustMode(true)
        navigator.setAdapter(TabTitleAdapter(titles) { segmentPager.setCurrentItem(it, false) })
        val indicator = navigationBar.indicator
        indicator.setNavigator(navigator)
        // Forwards the pager's scroll and selection to the indicator; it is stored on the
        // navigation bar so the next rebind can unregister it.
        val pageCallback = TellaToPageChangeListener(navigationBar)
        segmentPager.registerOnPageChangeCallback(pageCallback)
        navigationBar.viewPager = segmentPager
        navigationBar.pageCallback = pageCallback
        // The callback reports only later changes, so the indicator is synced to the pager's
        // current item now; for example, a pager restored on page 2 highlights tab 2 with zero
        // scroll offset.
        indicator.onPageSelected(segmentPager.currentItem)
        indicator.onPageScrolled(segmentPager.currentItem, 0.0f, 0)

        binding.navigationBar.setOnTapSearch { app.util3.PopJump.goSearch(requireContext(), "shorts") }
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
        // Runs after attach so the presenter already holds this view.
        presenter.onViewReady()
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun onDestroyView() {
        com.bumptech.glide.e_2.y(this, false)
        super.onDestroyView()
    }

    // ── View interface ──

    override fun showSegment(index: Int) {
        // Skips the call when the pager is already on the requested page.
        if (binding.segmentPager.currentItem != index) {
            binding.segmentPager.setCurrentItem(index, false)
        }
    }

    override fun showLoading() { /* add a loader if needed */ }
    override fun hideLoading() { }

    override fun showError(message: String) {
        showToast(message)
    }

    // ── Tab selection / feed lifecycle ──

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        com.bumptech.glide.e_2.y(this, !hidden)

        // When hidden, the icons follow night mode: dark icons on a light theme and light ones at
        // night. When shown, the tab always asks for light icons.
        if (hidden) {
            activity?.window?.let { window ->
                val isDark = (resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES
                WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = !isDark
            }
            // Pause the recommend feed while this tab is hidden
            (childFragmentManager.findFragmentByTag("f0") as? TellaToRecommendFragment)?.let { fragment ->
                fragment.feedController?.onHostPause()
                // The cast yields null when no child is tagged "f0" or it is another type, and
                // then nothing is paused.
                fragment.playbackController?.pause()
            }
        } else {
            activity?.window?.let { window ->
                WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
            }
            // Trigger onResume for current fragment only.
            // 只有短剧推荐页(index 0)在 tab 真正可见时才恢复视频播放
            if (binding.segmentPager.currentItem == 0) {
                // Only page 0 is resumed here; the other pages get no call.
                val fragment = childFragmentManager.findFragmentByTag("f0") as? TellaToRecommendFragment
                if (fragment != null && fragment.isResumed) {
                    // Stay paused while the fragment or any of its parents is hidden
                    var current: Fragment? = fragment
                    // Walks up the parent chain; if this fragment or any ancestor is still hidden,
                    // the feed stays paused.
                    while (current != null) {
                        if (current.isHidden) {
                            return
                        }
                        current = current.parentFragment
                    }
                    // A reload queued while paused runs before playback resumes.
                    if (fragment.pendingReload) fragment.refreshFeed()
                    fragment.feedController?.onHostResume()
                    return
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A hidden tab's status bar is left to onHiddenChanged, so onResume changes it only while
        // this tab is visible.
        if (!isHidden) {
            activity?.window?.let { window ->
                WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
            }
            com.bumptech.glide.e_2.y(this, true)
        }
    }
}
