/*
 * Hosts one custom tab whose content is chosen by the "kind" argument. For "channel",
 * onViewCreated wires a ChannelPageController to the binding's views and loads the channel named
 * in the arguments. For other kinds, it binds a plan to pageNavBar and adds a single child
 * fragment tagged "custom_tab_child", built by buildChild. The root's insets listener stores the
 * top inset in headerInset and sends it to the controller or to applyContentPadding. Show and hide
 * changes cap the child's lifecycle and reapply the status-bar foreground. binding and
 * tabPresenter live only between onCreateView and onDestroyView.
 */
package com.pelrarix.bwandroidvideo.ui.feature.tabhost.host

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.filter5.ChannelPageController
import app.filter5.PageNavBarPlan
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.home.NavBarAppearance
import com.pelrarix.bwandroidvideo.databinding.FragmentCustomTabHostBinding
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.activitypage.ActivityPageChannelFragment
import dagger.hilt.android.AndroidEntryPoint
import app.home.channel.HomeChannelView
import homeui.HomeUiRefs
import app.ui.applyInsetsListener
import javax.inject.Inject
import app.banner2.ChannelActionNavigator
import app.home3.PageConfigCache
import app.repository.ChannelRepository
import app.tabhost.TabHostCallback
import com.pelrarix.bwandroidvideo.core.model.HomeSection

/**
 * 自定义 Tab 页面宿主："channel" 类型由 ChannelPageController 承载频道页；
 * "activity" / "webview" 类型内嵌子 Fragment，顶部由 pageNavBar 导航栏占位。
 */
@AndroidEntryPoint
class CustomTabHostFragment : Hilt_CustomTabHostFragment() {

    @Inject lateinit var pageUiConfigRepository: PageConfigCache
    @Inject lateinit var tabStateRepository: ChannelRepository
    @Inject lateinit var statusBarInset: ChannelActionNavigator

    /**
     * Set in onCreateView and cleared in onDestroyView; applyContentPadding returns early when it
     * is null, so posted calls after the view is gone do nothing.
     */
    internal var binding: FragmentCustomTabHostBinding? = null
    // "channel" 类型用的频道页控制器
    internal var tabPresenter: ChannelPageController? = null
    /**
     * Latest top inset from the insets listener, 0 until the first dispatch; onViewCreated and
     * applyContentPadding both read it.
     */
    internal var headerInset: Int = 0

    /** 子 Fragment 生命周期跟随本宿主，且仅在宿主可见（即我们 Tab 当前选中）时恢复。 */
    private fun updateChildLifecycle() {
        // Channel tabs return early, since their child fragments go to the controller, not to the
        // tagged child.
        if (!isAdded || tabKind == "channel") return
        val child = childFragmentManager.findFragmentByTag("custom_tab_child") ?: return
        // A hidden host caps its child at STARTED, and a visible one lets it reach RESUMED;
        // commitNow applies the cap before the method returns.
        val max = if (isHidden) Lifecycle.State.STARTED else Lifecycle.State.RESUMED
        childFragmentManager.beginTransaction().setMaxLifecycle(child, max).commitNow()
    }

    /**
     * Last foreground the channel page requested: true means dark and null means follow the system
     * night mode; onHiddenChanged reapplies it.
     */
    internal var lightStatusBarOverride: Boolean? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentCustomTabHostBinding.inflate(inflater, container, false)
        binding = b; return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        b.root.applyInsetsListener { top ->
            headerInset = top
            if (tabKind == "channel") {
                val presenter = tabPresenter
                // The controller is updated only when the inset actually changed, which avoids
                // repeated padding passes.
                if (presenter != null && presenter.topPadding != top) {
                    presenter.topPadding = top
                    presenter.navBar.setStatusBarInset(top)
                    presenter.applyHeaderPadding()
                }
            } else {
                // Deferred to the view's queue instead of running inside the insets dispatch.
                view.post { applyContentPadding() }
            }
        }

        if (tabKind == "channel") {
            val refs = HomeUiRefs(
                root = b.root,
                backdropFrame = b.pageBlurBackground,
                singleContainer = b.customTabContent,
                pager = b.pageTabsPager,
                blurFrame = b.pageBlurCover,
                navBar = b.pageNavBar,
                footer = b.pageLoading,
            )
            val presenter = ChannelPageController(
                refs,
                childFragmentManager,
                viewLifecycleOwner.lifecycle,
                viewLifecycleOwner.lifecycleScope,
                pageUiConfigRepository,
                { channelId: String -> TabHostCallback(this, 1).invoke(channelId) as List<HomeSection>? },
                ::requestStatusBarForeground,
                TabHostCallback(this, 2),
                { !isHidden },
                { },
            )
            tabPresenter = presenter
            // The listener may fire before the controller exists and leave the value only in
            // headerInset; this replays it onto the new controller.
            if (presenter.topPadding != headerInset) {
                presenter.topPadding = headerInset
                presenter.navBar.setStatusBarInset(headerInset)
                presenter.applyHeaderPadding()
            }
            presenter.loadChannel(
                requireArguments().getString("channel_id") ?: "",
                requireArguments().getString("title") ?: "", showTitle = false,
            )
        } else {
            val title = requireArguments().getString("title") ?: ""
            // Activity tabs reserve the bar's space without drawing it; webview tabs draw the bar
            // over the content without reserving space.
            b.pageNavBar.bindState(
                if (tabKind == "activity")
                    PageNavBarPlan(drawsBar = false, occupiesSpace = true, title = title, showsBuiltInSearch = false)
                else
                    PageNavBarPlan(drawsBar = true, occupiesSpace = false, title = title, showsBuiltInSearch = false),
            )
            b.pageNavBar.applyAppearance(NavBarAppearance())

            // Reuses a child that already carries the tag, for example one restored by the
            // FragmentManager, so it is not added twice.
            var child = childFragmentManager.findFragmentByTag("custom_tab_child")
            if (child == null) {
                child = buildChild()
                childFragmentManager.beginTransaction()
                    .add(R.id.custom_tab_content, child, "custom_tab_child")
                    .commitNow()
            }
            updateChildLifecycle()
            if (child is HomeChannelView) {
                // Each scroll of the child moves the nav bar offset, and the next line syncs the
                // starting offset.
                child.setClickHandler { scrollY: Int, _: Int, _: Boolean ->
                    b.pageNavBar.setScrollOffset(scrollY)
                }
                b.pageNavBar.setScrollOffset(child.getCurrentPosition())
            }
            applyContentPadding()
        }
    }

    /** 频道页请求的状态栏前景：记录覆盖值，宿主可见时立即生效。 */
    private fun requestStatusBarForeground(dark: Boolean?) {
        lightStatusBarOverride = dark
        if (isHidden) return
        val window = activity?.window ?: return
        val isSystemDark = (window.context.resources.configuration.uiMode.and(android.content.res.Configuration.UI_MODE_NIGHT_MASK)) == android.content.res.Configuration.UI_MODE_NIGHT_YES
        // The flag is the inverse of "dark": with no override in night mode, isSystemDark is true,
        // so isAppearanceLightStatusBars becomes false.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = !(dark ?: isSystemDark)
    }

    /** 切换显隐时按覆盖值（隐藏时忽略）或系统深色模式刷新状态栏前景色。 */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        updateChildLifecycle()
        // When hidden, the override is ignored and the status bar follows the system night mode.
        val override = if (hidden) null else lightStatusBarOverride
        val act = activity
        if (act != null) {
            val window = act.window
            if (window != null) {
                val ctx = window.context
                val isSystemDark = (ctx.resources.configuration.uiMode.and(android.content.res.Configuration.UI_MODE_NIGHT_MASK)) == android.content.res.Configuration.UI_MODE_NIGHT_YES
                val effectiveIsDark = override ?: isSystemDark
                androidx.core.view.WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = !effectiveIsDark
            }
        }
        // view is null when the host hides after its view is destroyed, and then no padding pass
        // runs.
        view?.post {
            applyContentPadding()
        }
    }

    internal fun applyContentPadding() {
        if (tabKind == "channel") return // channel 由 ChannelPageController 自行处理
        val b = binding ?: return
        val plan = b.pageNavBar.navState
        val statusBarInset = this.headerInset
        val navBarHeight = b.pageNavBar.computeHeaderHeight()
        // If the plan occupies space, inset 60 and bar height 120 give 180; negative parts count
        // as 0. If it doesn't, the result is 0.
        val totalInset = if (plan.occupiesSpace) statusBarInset.coerceAtLeast(0) + navBarHeight.coerceAtLeast(0) else 0
        val child = childFragmentManager.findFragmentByTag("custom_tab_child")

        fun bartabActivity() {
            val activityPage = child as? HomeChannelView ?: return
            // The activity page gets a value built from the nav bar's own statusBarInset, not from
            // headerInset, and passed through setSelectedTab.
            activityPage.setSelectedTab(b.pageNavBar.statusBarInset.coerceAtLeast(0) + b.pageNavBar.computeHeaderHeight().coerceAtLeast(0))
        }

        fun bartabWebview() {
            b.customTabContent.setPadding(0, totalInset, 0, 0)
        }

        when (tabKind) {
            "activity" -> bartabActivity();
            "webview" -> bartabWebview();
        }
    }

    // ── WebView / Activity 子 Fragment 构建 ──
    private val tabKind: String get() = requireArguments().getString("kind") ?: ""

    private fun buildChild(): Fragment {
        val args = requireArguments()
        return when (tabKind) {
            "activity" -> {
                // tab_id "5" gives "app_tab_5". header_padding_top is 0 because the host applies
                // the top spacing itself.
                val fakeChannelId = "app_tab_${args.getString("tab_id").orEmpty()}"
                val pageId = args.getInt("activity_id", 0)
                ActivityPageChannelFragment().apply {
                    arguments = Bundle().apply {
                        putString("channel_id", fakeChannelId)
                        putInt("activity_id", pageId)
                        putInt("header_padding_top", 0)
                    }
                }
            }
            "webview" -> WebViewTabFragment().apply {
                arguments = Bundle().apply {
                    putString("url", args.getString("url").orEmpty())
                }
            }
            else -> error("Unknown custom tab kind: $tabKind")
        }
    }

    override fun onDestroyView() { super.onDestroyView();
        // The controller is released before the references to it and to the binding are dropped.
        tabPresenter?.release()
        tabPresenter = null;
        binding = null;
    }
}
