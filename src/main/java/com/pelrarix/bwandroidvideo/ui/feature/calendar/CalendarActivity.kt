/*
 * Shows a horizontal date strip above a vertical video list for the channel named by the
 * "channel_id" extra; a missing extra becomes an empty string. The presenter is bound to the
 * channel in initView, attached in onStart and detached in onStop, and it pushes dates, videos and
 * loading state back through the view methods. Date taps, horizontal swipes on the list, pull-down
 * refresh and follow toggles go to the presenter, while video taps open the detail screen
 * directly. Empty-state visibility is computed from two flags set by separate callbacks, so
 * showVideos and setLoading can arrive in either order and give the same result.
 */
package com.pelrarix.bwandroidvideo.ui.feature.calendar

import android.content.Intent

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import app.calendar.hilt.CalendarPresenter
import app.calendar.CalendarDateAdapter
import app.calendar.CalendarVideoAdapter
import app.calendar.LeftSpacingDecoration
import app.common.state.HiddenState
import app.common.state.LoadingState
import pullrefresh.PullDownRefresher
import app.ui.applyFlatEdgeEffect
import app.home.indicator.EdgeSwipeListener
import app.network.client.showToast
import app.home.video.HomeVideoUi
import videodetail.VideoDetailLauncher

import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.DateItem
import com.pelrarix.bwandroidvideo.databinding.ActivityCalendarBinding
import com.pelrarix.bwandroidvideo.ui.base.BaseActivity
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class CalendarActivity : Hilt_CalendarActivity<ActivityCalendarBinding>(), CalendarContract.View {
    @Inject
    lateinit var presenter: CalendarPresenter

    /** 顶部日期条（水平）。 */
    private val dateAdapter: CalendarDateAdapter by lazy { CalendarDateAdapter { presenter.selectDate(it.date) } }

    /** 中间视频列表（竖向）。 */
    private val videoAdapter: CalendarVideoAdapter by lazy {
        // The first lambda opens video detail with the item's videoId and isTellaTo. The trailing
        // lambda toggles follow for that videoId.
        CalendarVideoAdapter({ VideoDetailLauncher.launch(this, it.videoId, it.isTellaTo) }) { presenter.toggleFollow(it.videoId) }
    }

    /**
     * 下拉胶囊刷新；initView 中构建，destroy 时释放。
     */
    private var refresher: PullDownRefresher? = null

    /** 加载中标记：决定空态可见性。 */
    private var isLoading = false

    /** 当前是否有可展示的视频（决定空态可见性）。 */
    private var hasVideos = false

    // ---------- MVP 视图 ----------

    override fun createBinding(): ActivityCalendarBinding = ActivityCalendarBinding.inflate(layoutInflater)
    override fun initView() {
        presenter.bind(intent.getStringExtra("channel_id") ?: "")

        binding.topBar.topBarTitle.text = getString(R.string.booking)
        binding.topBar.topBarBack.visibility = android.view.View.VISIBLE
        binding.topBar.topBarBack.setOnClickListener { finish() }

        // 顶部日期条：水平列表，无动画 + 左侧间距。
        binding.dateList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.dateList.adapter = dateAdapter
        // Removing the animator keeps the strip from animating when showDates replaces every item.
        binding.dateList.itemAnimator = null
        binding.dateList.addItemDecoration(
            LeftSpacingDecoration(resources.getDimensionPixelSize(R.dimen.calendar_date_left_margin)),
        )
        binding.dateList.applyFlatEdgeEffect()

        // 中间视频列表。
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = videoAdapter
        (binding.list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.list.applyFlatEdgeEffect()
        // 左右滑动切换日期（不影响上下滚动）。
        binding.list.addOnItemTouchListener(EdgeSwipeListener(this) { direction -> presenter.selectAdjacent(direction) })

        // 下拉胶囊刷新。
        refresher = PullDownRefresher(
            binding.list, binding.refreshHeader, resources.getDimensionPixelSize(R.dimen.capsule_refresh_trigger)
        ) {
            // The refresher is reset only through finishRefresh, which the presenter reaches
            // through the view contract.
            presenter.refresh()
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun showDates(items: List<DateItem>, selectedIndex: Int, animateCenter: Boolean) {
        dateAdapter.dates = items
        // The whole list is replaced, so a full data-set notify is used instead of item-level
        // updates.
        dateAdapter.notifyDataSetChanged()
        val dateList = binding.dateList
        val manager = dateList.layoutManager as? LinearLayoutManager
        if (manager != null) {
            // 选中日期滚动到居中
            dateList.post {
                // The scroll is posted so it runs after the layout started by the data change,
                // when dateList.width and item views are available.
                if (animateCenter) {
                    // smoothScrollToPosition only scrolls until the item is visible; it does not
                    // center it.
                    dateList.smoothScrollToPosition(selectedIndex)
                } else {
                    // An item that is not laid out yet counts as width 0, which puts its start
                    // edge at the midpoint; after the next layout it is centered again using its
                    // real width. For example, a 1080px list with a 120px item gives an
                    // offset of 480, which centers it exactly.
                    val itemWidth = manager.findViewByPosition(selectedIndex)?.width ?: 0
                    manager.scrollToPositionWithOffset(selectedIndex, (dateList.width - itemWidth) / 2)
                    // A width of 0 means the item was not laid out yet. One more post re-measures
                    // it; if it is still missing, the start edge stays at the midpoint.
                    if (itemWidth == 0) {
                        dateList.post {
                            val laidOutWidth = manager.findViewByPosition(selectedIndex)?.width ?: 0
                            manager.scrollToPositionWithOffset(selectedIndex, (dateList.width - laidOutWidth) / 2)
                        }
                    }
                }
            }
        }
    }

    override fun showVideos(videos: List<HomeVideoUi>) {
        hasVideos = videos.isNotEmpty()
        videoAdapter.submitList(videos)
        // The empty view shows only when not loading and the list is empty. An empty result that
        // arrives while loading stays hidden until setLoading(false).
        binding.empty.isVisible = !isLoading && !hasVideos
    }

    override fun setLoading(loading: Boolean) {
        isLoading = loading
        // The same two flags are re-evaluated here, so the empty state updates no matter which
        // callback came last.
        binding.loading.showState(if (loading) LoadingState else HiddenState)
        binding.empty.isVisible = !isLoading && !hasVideos
    }

    /** 下拉刷新收尾：复位胶囊。 */
    override fun finishRefresh() {
        refresher?.finishRefresh()
    }

    override fun showFollowToast(isOn: Boolean) {
        // The message reflects the state after the toggle: following when on, follow_cancelled
        // when off.
        showToast(this, if (isOn) R.string.following else R.string.follow_cancelled)
    }

    override fun navigateToLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    override fun showError(message: String) {
        showToast(R.string.load_failed, message)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /** 释放下拉刷新的触摸监听。 */
    override fun onDestroy() {
        // Listeners are released and the field is nulled before super.onDestroy. Any later
        // finishRefresh call then does nothing through the safe call.
        refresher?.releaseTouchListeners()
        refresher = null
        super.onDestroy()
    }
}
