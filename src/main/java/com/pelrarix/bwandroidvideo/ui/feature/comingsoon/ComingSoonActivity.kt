/*
 * Shows coming-soon videos as a horizontal tab strip of categories above a vertical video list.
 * initData builds the pull-down refresher and binds the injected presenter to the starting
 * category from the intent. The presenter is attached only between onStart and onStop. While
 * attached it drives the screen through the View methods: tabs and selection, video lists, loading
 * and load-more states, refresh end, login, and reservation toasts. The two adapters, the scroll
 * listener and the refresh callback all come from ComingSoonInitializer, each with its own number.
 */
package com.pelrarix.bwandroidvideo.ui.feature.comingsoon

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import pullrefresh.PullDownRefresher
import app.comingsoon.Category
import app.comingsoon.VideoItem2
import app.comingsoon2.ComingSoonInitializer
import app.comingsoon2.ComingSoonPresenter
import app.comingsoon2.ComingSoonScrollListener
import app.common.state.LoadState
import app.tabs2.ComingSoonTabAdapter
import app.tabs2.ComingSoonVideoAdapter
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ActivityComingSoonBinding
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 即将上线：顶部分类标签，下方该分类的视频列表；下拉刷新，滑到底加载更多，卡片上可预约。
 * 宿主通过 [EXTRA_TYPE_ID] 传入要先选中的分类 id，-1 表示第一个分类。
 */
@AndroidEntryPoint
class ComingSoonActivity : Hilt_ComingSoonActivity<ActivityComingSoonBinding>(), ComingSoonContract.View {

    companion object {
        const val EXTRA_TYPE_ID = "extra_type_id"
    }

    @Inject
    lateinit var presenter: ComingSoonPresenter

    /**
     * Lazy, so it is created when initView first assigns it. The result of invoke() is cast, so
     * any other type there throws ClassCastException.
     */
    val tabAdapter: ComingSoonTabAdapter by lazy { ComingSoonInitializer(this, 1).invoke() as ComingSoonTabAdapter }

    val videoAdapter: ComingSoonVideoAdapter by lazy { ComingSoonInitializer(this, 2).invoke() as ComingSoonVideoAdapter }

    /**
     * Created in initData and released and nulled in onDestroy. finishRefresh does nothing while
     * it is null.
     */
    var refreshController: PullDownRefresher? = null

    override fun createBinding(): ActivityComingSoonBinding = ActivityComingSoonBinding.inflate(LayoutInflater.from(this))

    override fun initView() {
        binding.topBar.topBarTitle.setText(R.string.coming_soon)
        binding.topBar.topBarBack.visibility = View.VISIBLE
        binding.topBar.topBarBack.setOnClickListener { finish() }
        binding.tabList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.tabList.adapter = tabAdapter
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = videoAdapter
        binding.list.addOnScrollListener(ComingSoonScrollListener(this))
    }

    override fun initData() {
        refreshController = PullDownRefresher(
            binding.list,
            binding.refreshHeader,
            resources.getDimensionPixelSize(R.dimen.new_ui_size8),
            ComingSoonInitializer(this, 0)
        )
        // -1 (or no extra) opens the first category.
        val typeId = intent.getIntExtra(EXTRA_TYPE_ID, -1)
        // Example: an extra of 12 binds 12, while -1, any negative id or a missing extra binds
        // null.
        presenter.bind(if (typeId >= 0) typeId else null)
    }

    override fun onStart() {
        super.onStart()
        // Paired with detach in onStop, so View calls reach this screen only while it is started.
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun onDestroy() {
        // Drops the refresher's touch listeners before the activity goes away. Nulling the field
        // turns a late finishRefresh into a no-op.
        refreshController?.releaseTouchListeners()
        refreshController = null
        super.onDestroy()
    }

    override fun showCategories(categories: List<Category>, selectedIndex: Int) {
        tabAdapter.items = categories.map { it.name }
        tabAdapter.selectedIndex = selectedIndex
        // Rebinds the whole strip, because both the labels and the selected tab may have changed.
        tabAdapter.notifyDataSetChanged()
        // An index outside the list, such as -1 for an empty list, leaves the strip's scroll
        // position as it is.
        if (selectedIndex in categories.indices) binding.tabList.scrollToPosition(selectedIndex)
    }

    override fun showVideos(videos: List<VideoItem2>, keepScrollPosition: Boolean) {
        binding.empty.isVisible = videos.isEmpty()
        videoAdapter.submitList(videos) {
            // Runs once submitList has committed the new list, so position 0 is the first new
            // video. With keepScrollPosition true, the current position is kept.
            if (!keepScrollPosition) binding.list.scrollToPosition(0)
        }
    }

    override fun setLoading(loading: Boolean) {
        binding.loading.isVisible = loading
        // Turning loading on also resets the view to LoadingState, replacing whatever state
        // renderLoadMoreState left. Turning it off only hides the view.
        if (loading) binding.loading.showState(app.common.state.LoadingState)
    }

    override fun renderLoadMoreState(state: LoadState) {
        // Always makes the view visible, even right after setLoading(false), so every load-more
        // state is shown.
        binding.loading.isVisible = true
        binding.loading.showState(state)
    }

    override fun finishRefresh() {
        refreshController?.finishRefresh()
    }

    override fun navigateToLogin() {
        startActivity(LoginActivity.createLoginIntent(this))
    }

    override fun showReserveToast(reserved: Boolean) =
        showToast(if (reserved) R.string.rec_reserved else R.string.reserve_cancelled)

    override fun showReserveFailed() = showToast(R.string.request_failed)
}
