package com.pelrarix.bwandroidvideo.ui.feature.tabhost

import app.ads.AdListenerHub
import app.network.CallbackDispatcher
import app.tabs.ConfigFlowReader
import app.tabs.InviteTabHandler
import app.tabs.NetworkErrorPoller
import app.tabs.TabHostAction
import app.ui.applyBottomInsets
import app.ui2.BottomNavTabBar
import app.ui2.IdentitySetHolder
import app.ui2.TabBar
import app.ui2.TabHostListener
import app.image2.TabIconLoader
import app.caltelix.CalteLixRepository
import app.datastore.UserPrefsStore
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabBarKind
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabConfig
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabItem
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabRoute
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.FragmentTabHostBinding
import com.pelrarix.bwandroidvideo.ui.feature.home.HomeFragment
import com.pelrarix.bwandroidvideo.ui.feature.invite.InviteFragment
import com.pelrarix.bwandroidvideo.ui.feature.jalriza.JalriZaFragment
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistSquareTabFragment
import com.pelrarix.bwandroidvideo.ui.feature.profile.ProfileFragment
import com.pelrarix.bwandroidvideo.ui.feature.shorts.ShortsFragment
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.host.CustomTabHostFragment
import com.pelrarix.bwandroidvideo.ui.common.widget.NetworkErrorStateView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Main navigation shell: hosts the tab content container ([FragmentTabHostBinding.tabContent])
 * and a tab bar. Depending on the loaded [AppTabConfig], the tab bar is either the
 * BottomNavigationView (classic style with at most 5 tabs) or the custom AppTabBarView.
 */
@AndroidEntryPoint
class TabHostFragment : Hilt_TabHostFragment(), TabHostListener {

    @Inject
    lateinit var appTabConfigManager: CalteLixRepository

    @Inject
    lateinit var sessionStore: UserPrefsStore
    /**
     * Assigned in onCreate; reading it earlier throws.
     */
    lateinit var loginInterceptor: InviteTabHandler

    var binding: FragmentTabHostBinding? = null

    /** Currently rendered config. Null until a config has been loaded. */
    var config: AppTabConfig? = null
        private set

    /** Error/loading view shown while no config is available; null when the tabs are visible. */
    internal var networkErrorView: NetworkErrorStateView? = null

    /** Holds the icon requests of the current tab bar so they can be disposed with the view. */
    private var requestTracker: TabIconLoader? = null

    /** The active TabBar implementation, regardless of which subview it wraps. */
    var barLayout: TabBar? = null
        private set

    var activeTabId: String? = null
        internal set

    /** The tab bar is forced dark while this holds any entries. */
    internal val forcedDarkState = IdentitySetHolder(0)

    /** Defers tab switches while its predicate is true; onStart() commits the pending one. */
    private val tabSwitchGate = AdListenerHub(
        { isStateSaved },
        ::commitTabSwitch,
    )

    /** Route to select once the next config is rendered. */
    var pendingRoute: AppTabRoute? = null

    /** Shows the fragment of the given tab in the content container and hides the others. */
    internal fun commitTabSwitch(tabId: String) {
        // A switch is dropped once the view is gone or the tab is no longer in the current config.
        val tab = findTabItem(tabId)
        if (binding == null || tab == null) return
        // Children are matched by the tag "tab_<id>". A tab shown for the first time gets its page
        // added; the pages of the other tabs are kept hidden.
        val tag = makeKey(tabId)
        val transaction = childFragmentManager.beginTransaction()
        if (childFragmentManager.findFragmentByTag(tag) == null) {
            transaction.add(R.id.tab_content, createTabPage(tab), tag)
        }
        for (fragment in childFragmentManager.fragments) {
            if (fragment.tag == tag) transaction.show(fragment) else transaction.hide(fragment)
        }
        // Committed at once, so the next switch finds the page just added (and the caller of
        // selectRoute finds the tab's page by its tag).
        transaction.commitNow()
    }

    /** The page of [tab]: a fixed tab's own fragment, or the custom tab host for server tabs. */
    private fun createTabPage(tab: AppTabItem): Fragment = when (val route = tab.route) {
        AppTabRoute.Home -> HomeFragment()
        AppTabRoute.TellaTo -> ShortsFragment()
        AppTabRoute.JalriZa -> JalriZaFragment()
        AppTabRoute.PlaylistSquare -> PlaylistSquareTabFragment()
        AppTabRoute.Invite -> InviteFragment()
        AppTabRoute.Profile -> ProfileFragment()
        is AppTabRoute.Channel -> CustomTabHostFragment().apply {
            arguments = bundleOf("kind" to "channel", "channel_id" to route.channelId, "title" to tab.title)
        }
        is AppTabRoute.ActivityPage -> CustomTabHostFragment().apply {
            arguments = bundleOf("kind" to "activity", "tab_id" to tab.id, "activity_id" to route.activityId, "title" to tab.title)
        }
        is AppTabRoute.Webview -> CustomTabHostFragment().apply {
            arguments = bundleOf("kind" to "webview", "url" to route.url, "title" to (route.title ?: tab.title))
        }
    }

    /** Commits the switch now, or keeps it pending while the gate defers switches. */
    private fun requestTabSwitch(tabId: String) {
        val gate = tabSwitchGate
        if (gate.shouldDefer()) {
            // Only the latest deferred tab is kept; an earlier pending switch is overwritten.
            gate.pendingTabId = tabId
        } else {
            gate.pendingTabId = null
            gate.commit(tabId)
        }
    }

    internal fun onTabConfigLoaded(config: AppTabConfig?) {
        // A failed load keeps the error view, whose retry starts another load.
        if (config == null) {
            networkErrorView?.showContent()
        } else {
            // Called only from coroutines in the view lifecycle scope.
            val binding = checkNotNull(binding)
            binding.tabContent.removeView(networkErrorView)
            networkErrorView = null
            this.config = config
            renderTabBar(config)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A cached config lets onViewCreated render the tabs without waiting for a load.
        config = appTabConfigManager.currentConfig()
        // The restored id is checked against the config in renderTabBar. An unknown id falls back
        // to the first tab.
        savedInstanceState?.getString(KEY_SELECTED_TAB)?.let {
            activeTabId = it
        }
        // The context is obtained only when the handler asks for it; requireContext throws while
        // detached.
        loginInterceptor = InviteTabHandler(sessionStore, lifecycleScope, TabHostAction(this, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = FragmentTabHostBinding.inflate(inflater, container, false)
        binding = view
        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cachedConfig = config
        // Without a config, both bars stay hidden and a full-size loading view covers the content
        // until getConfig returns.
        if (cachedConfig == null) {
            val binding = checkNotNull(binding)
            binding.bottomNav.isGone = true
            binding.appTabBar.isGone = true
            val errorView = NetworkErrorStateView(requireContext()).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                showLoading()
                onRetry = {
                    networkErrorView?.showLoading()
                    viewLifecycleOwner.lifecycleScope.launch {
                        onTabConfigLoaded(appTabConfigManager.run { refreshConfig(); currentConfig() })
                    }
                }
            }
            binding.tabContent.addView(errorView)
            networkErrorView = errorView
            viewLifecycleOwner.lifecycleScope.launch {
                onTabConfigLoaded(appTabConfigManager.run { refreshConfig(); currentConfig() })
            }
            // Until a config is held, the poller shows the error, retries the fetch and takes a
            // config that another load brings.
            viewLifecycleOwner.lifecycleScope.launch { NetworkErrorPoller(this@TabHostFragment).poll(this) }
            return
        }
        renderTabBar(cachedConfig)
    }

    override fun onResume() {
        super.onResume()
        val handler = loginInterceptor
        // A tab held back for login is selected through selectRoute once the fragment resumes
        // signed in (CallbackDispatcher kind 9); the held-back id is cleared either way.
        if (handler.pendingTab.tabId != null) {
            lifecycleScope.launch {
                ConfigFlowReader(handler, CallbackDispatcher(this@TabHostFragment, 9)).read()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val gate = tabSwitchGate
        val pending = gate.pendingTabId
        // Commits a switch deferred while state was saved, unless switches are still being
        // deferred.
        if (pending != null && !gate.shouldDefer()) {
            gate.pendingTabId = null
            gate.commit(pending)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved when no tab is selected, as with an empty config.
        activeTabId?.let { outState.putString(KEY_SELECTED_TAB, it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Icon requests belong to the destroyed view's bar and are disposed with it.
        requestTracker?.let { tracker ->
            tracker.requests.forEach { it.dispose() }
            tracker.requests.clear()
        }
        requestTracker = null
        barLayout = null
        networkErrorView = null
        binding = null
    }

    /**
     * Shows the tab bar for [config] and selects the active tab. Uses the BottomNavigationView for
     * classic configs with at most 5 tabs and the custom [TabBar] view otherwise.
     */
    private fun renderTabBar(config: AppTabConfig) {
        val binding = checkNotNull(binding)

        // A null tint list keeps the tab icons in their own colours.
        binding.bottomNav.itemIconTintList = null

        // With no tabs, the classic bar is shown empty and no tab switch is requested.
        if (config.tabs.isEmpty()) {
            binding.bottomNav.isVisible = true
            binding.appTabBar.isGone = true
            binding.bottomNav.applyBottomInsets()
            activeTabId = null
            return
        }

        // The pending route is consumed once. Its tab becomes selected only if the login handler
        // does not intercept it.
        pendingRoute?.let { route ->
            config.tabs.firstOrNull { it.route == route }?.let { tab ->
                if (!loginInterceptor.onTabSelected(tab)) {
                    activeTabId = tab.id
                }
            }
            pendingRoute = null
        }

        // Determine the active tab ID: restore if still valid, else pick the first.
        val activeId = activeTabId
            ?.takeIf { existing -> config.tabs.any { it.id == existing } }
            ?: config.tabs.first().id

        // For example, a restored id missing from the new config gives way to the first tab's id.
        activeTabId = activeId

        // Tracks the icon requests so they can be disposed in onDestroyView().
        val context = requireContext()
        val requestTracker = TabIconLoader(context)
        this.requestTracker = requestTracker

        // BottomNavigationView holds at most 5 items, so larger or non-classic configs use the
        // custom bar.
        val useCustom = config.style.kind != AppTabBarKind.CLASSIC || config.tabs.size > 5
        binding.bottomNav.isVisible = !useCustom
        binding.appTabBar.isVisible = useCustom

        val newBar: TabBar = if (useCustom) {
            binding.appTabBar.applyBottomInsets()
            binding.appTabBar
        } else {
            binding.bottomNav.applyBottomInsets()
            BottomNavTabBar(binding.bottomNav)
        }
        barLayout = newBar

        newBar.forcedDark = forcedDarkState.identitySet.isNotEmpty()
        // Reselecting the current tab is always allowed. Otherwise the selection is refused when
        // the login handler intercepts it.
        newBar.canSelectTab = { index ->
            val tab = config.tabs[index]
            tab.id == activeTabId || !loginInterceptor.onTabSelected(tab)
        }
        newBar.onTabSelected = { index ->
            val tab = config.tabs[index]
            // Reselecting the active tab does not request another switch.
            if (activeTabId != tab.id) {
                activeTabId = tab.id
                requestTabSwitch(tab.id)
            }
        }

        newBar.applyConfig(config, requestTracker)
        // activeId is always in config.tabs at this point, so the index is never -1.
        newBar.setSelected(config.tabs.indexOfFirst { it.id == activeId })

        requestTabSwitch(activeId)
    }

    /**
     * Selects the tab whose [AppTabRoute] matches [route]. Returns false when the loaded config
     * has no such tab.
     */
    override fun selectRoute(route: AppTabRoute): Boolean {
        val tabs = config?.tabs.orEmpty()
        val index = tabs.indexOfFirst { it.route == route }
        if (index < 0) return false
        val tab = tabs[index]
        // An intercepted tab reports success without changing the selection.
        if (activeTabId != tab.id && loginInterceptor.onTabSelected(tab)) return true
        barLayout?.setSelected(index)
        // If setSelected already fired the selection callback, activeTabId matches and no second
        // switch is requested.
        if (activeTabId != tab.id) {
            activeTabId = tab.id
            requestTabSwitch(tab.id)
        }
        return true
    }

    internal fun findTabItem(tabId: String) = config?.tabs?.find { it.id == tabId }

    companion object {
        private const val KEY_SELECTED_TAB = "selected_tab"

        /** Retry delays in milliseconds. */
        @JvmField
        val DELAYS_MS = longArrayOf(2000L, 5000L)

        /**
         * For example, tab id "home" uses the fragment tag "tab_home".
         */
        fun makeKey(tabId: String): String = "tab_$tabId"
    }
}
