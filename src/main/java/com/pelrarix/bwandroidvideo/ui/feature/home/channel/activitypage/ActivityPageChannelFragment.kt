/*
 * Shows an activity page as a vertical list of images inside one home channel tab. The injected
 * presenter is attached and asked to load in onResume and detached in onPause; it reports back
 * through showImages or showNetworkError, and initData shows any images it already holds. The host
 * tab container registers callbacks through HomeChannelView, passes the tab height as a top
 * margin, and queries the scroll position and header visibility. Pull-to-refresh runs through a
 * PullRefreshBinder, which is told that a refresh has finished when finishRefresh is called.
 */
package com.pelrarix.bwandroidvideo.ui.feature.home.channel.activitypage

import app.tellato.ActionRunner
import pullrefresh.PullRefreshBinder
import app.ui.applyFlatEdgeEffect
import app.home.channel.HomeChannelView
import app.activitypage.ActivityPageActionHandler
import app.activitypage.ActivityPageCallback
import app.activitypage.ActivityPageImageAdapter
import app.activitypage.ActivityPagePresenter
import app.activitypage.ActivityPageScrollListener
import app.banner2.ChannelActionNavigator
import app.home.HomeFragmentCallback
import app.util.keyed.VideoCacheUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.home.ActivityPageImage
import com.pelrarix.bwandroidvideo.databinding.FragmentHomeActivityPageBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ActivityPageChannelFragment :
    Hilt_ActivityPageChannelFragment<FragmentHomeActivityPageBinding>(),
    ActivityPageContract.View,
    HomeChannelView {

    @Inject
    lateinit var presenter: ActivityPagePresenter

    @Inject
    lateinit var pageEventHandler: ChannelActionNavigator

    // 通过 setClickHandler 设置的回调
    internal var onScrollStateChanged: ((Int, Int, Boolean) -> Unit)? = null

    /**
     * Set by showBanner and cleared in onDestroyView.
     */
    internal var onTopStateChanged: HomeFragmentCallback? = null
    private var onHasDataChanged: HomeFragmentCallback? = null

    // 是否有图片（尚未展示过时为 null），变化时通知 onHasDataChanged
    private var hasImages: Boolean? = null

    // 下拉刷新管理
    internal var refreshManager: PullRefreshBinder? = null

    // 内容区顶部留白
    private var headerPaddingTop: Int = 0

    // 页面背景色，为 null 时使用默认色
    internal var headerBgColor: Int? = null

    // 调整 topMargin，让内容从 tab 下方开始
    override fun setSelectedTab(tabHeightPx: Int) {
        // The height is stored even when there is no view yet, so initView can apply it later; the
        // layout params are reassigned only when the margin actually changes, which avoids a
        // needless relayout.
        headerPaddingTop = tabHeightPx
        val content = view?.findViewById<View>(R.id.refreshContainer) ?: return
        val params = content.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (params.topMargin != tabHeightPx) {
            params.topMargin = tabHeightPx
            content.layoutParams = params
        }
    }

    /**
     * Built on first access by invoking an ActivityPageCallback with this fragment and casting the
     * result to the adapter type; it outlives the view, so a recreated view reuses it.
     */
    private val imageAdapter: ActivityPageImageAdapter by VideoCacheUtils.createUnsafeLazy {
        ActivityPageCallback(this, 0)() as ActivityPageImageAdapter
    }

    // 滚动监听
    private val scrollListener = ActivityPageScrollListener(this)

    override fun showBanner(callback: HomeFragmentCallback?) {
        onTopStateChanged = callback
    }

    /**
     * Before any images have been shown hasImages is null, so nothing fires here and the first
     * showImages delivers the value instead.
     */
    override fun showSection(callback: HomeFragmentCallback?) {
        onHasDataChanged = callback
        // 数据已就绪时立即回调
        hasImages?.let { callback?.invoke(it) }
    }

    /**
     * Null until showImages has run, then whether the last list it received was non-empty.
     */
    override fun isFollowing(): Boolean? = hasImages

    override fun setClickHandler(handler: ((Int, Int, Boolean) -> Unit)?) {
        onScrollStateChanged = handler
    }

    /**
     * Runs the action at once, with no condition.
     */
    override fun bindChannel(action: ActionRunner) {
        action.invoke()
    }

    override fun setLoading(loading: Boolean) {
    }

    override fun reload() {
    }

    override fun refresh() {
    }

    override fun scrollToTop() {
        // 停止滚动并回到列表顶部
        view?.findViewById<RecyclerView>(R.id.list)?.run {
            stopScroll()
            scrollToPosition(0)
        }
    }

    /**
     * Returns 0 when there is no view or the list is at its very top; otherwise returns the list's
     * computed vertical scroll offset.
     */
    override fun getCurrentPosition(): Int {
        val list = view?.findViewById<RecyclerView>(R.id.list) ?: return 0
        return if (list.canScrollVertically(-1)) list.computeVerticalScrollOffset() else 0
    }

    override fun isHeaderVisible(): Boolean {
        // A missing view counts as showing the header, so callers get true before the view exists
        // and after it is destroyed.
        val list = view?.findViewById<RecyclerView>(R.id.list) ?: return true
        return !list.canScrollVertically(-1)
    }

    override fun setHeaderAlpha(alpha: Float) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // 读取传入的活动页 ID
        super.onCreate(savedInstanceState)
        // requireArguments throws when no arguments bundle was set; a missing activity_id becomes
        // 0.
        presenter.page = requireArguments().getInt("activity_id", 0)
        // 读取顶部留白与背景色参数
        val args = requireArguments()
        // The colour is read only when its key is present, so an absent value stays null and the
        // default colour is used. A padding of 0 or less keeps any height that setSelectedTab has
        // already stored.
        if (args.containsKey("header_bg_color")) headerBgColor = args.getInt("header_bg_color")
        val padTop = args.getInt("header_padding_top", 0)
        if (padTop > 0) headerPaddingTop = padTop
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeActivityPageBinding =
        FragmentHomeActivityPageBinding.inflate(inflater, container, false)

    override fun initView() {
        // 初始化 RecyclerView 与滚动监听
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = imageAdapter
        // With no item animator, submitted lists update without change animations.
        binding.list.itemAnimator = null
        binding.list.addOnScrollListener(scrollListener)
        binding.list.applyFlatEdgeEffect()
        // 禁用 RecyclerView 状态保存
        binding.list.isSaveEnabled = false
        // Kept in a field so finishRefresh can notify it and onDestroyView can release its touch
        // listeners.
        refreshManager = PullRefreshBinder(
            view = binding.list,
            refreshHeader = binding.refreshHeader,
            indicatorHeight = resources.getDimensionPixelSize(R.dimen.def_fixed_12000),
            onRefresh = ActivityPageCallback(this, 1),
            onReady = ActivityPageActionHandler(this, 0),
        )
        // 网络错误页的重试
        binding.networkError.onRetry = { ActivityPageCallback(this, 2)() }
        // setSelectedTab 可能早于 view 创建，这里补设
        if (headerPaddingTop > 0) setSelectedTab(headerPaddingTop)
        // 应用页面背景色，未指定时使用默认色
        headerBgColor = headerBgColor
        view?.let { root ->
            val color = headerBgColor
            if (color != null) {
                root.setBackgroundColor(color)
            } else {
                root.setBackgroundColor(ContextCompat.getColor(root.context, R.color.bg_page))
            }
        }
    }

    override fun initData() {
        // 已有图片时直接展示
        presenter.images?.let { showImages(it) }
    }

    /**
     * onHasDataChanged fires only when image presence flips, e.g. null to true on the first
     * non-empty list, null to false on a first empty list, or true to false when the list empties;
     * a second non-empty list does not fire.
     */
    override fun showImages(images: List<ActivityPageImage>) {
        // 隐藏网络错误页并提交图片列表
        binding.networkError.isGone = true
        imageAdapter.submitList(images)
        val has = images.isNotEmpty()
        val changed = hasImages != has
        hasImages = has
        if (changed) onHasDataChanged?.invoke(has)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(message: String) {
    }

    /**
     * Within this class, only the next showImages hides the error view again.
     */
    override fun showNetworkError() {
        binding.networkError.isVisible = true
        binding.networkError.animateIn()
    }

    override fun onPause() {
        super.onPause()
        presenter.detach()
    }

    override fun onResume() {
        super.onResume()
        // attach runs before loadPage so the presenter has a view to report to; a load is
        // requested on every resume, with refresh set to false.
        presenter.attach(this)
        presenter.loadPage(refresh = false)
    }

    override fun finishRefresh() {
        refreshManager?.notifyChanged()
    }

    /**
     * Listeners and callbacks are dropped before super.onDestroyView, while the binding is still
     * usable; clearing the adapter detaches it from the list, but the lazy adapter instance itself
     * is kept.
     */
    override fun onDestroyView() {
        // 移除监听并释放回调
        binding.list.removeOnScrollListener(scrollListener)
        binding.list.adapter = null
        refreshManager?.releaseTouchListeners()
        refreshManager = null
        onScrollStateChanged = null
        onTopStateChanged = null
        onHasDataChanged = null
        super.onDestroyView()
    }
}
