/*
 * Renders the profile tab from presenter callbacks: user, history, card decor, message badge and a
 * configurable page layout. initView builds the helper objects that the show* callbacks later
 * change: nav header state, identity header binder, ad controller and layout controller.
 * onDestroyView nulls them, so callbacks that arrive after the view is gone do nothing. showLayout
 * is the main path. It falls back to a built-in layout, updates top-bar buttons, header background
 * and points display only when they change, and rebuilds module views only for a different layout.
 * It then starts the banner and feed ads whose slots it placed. Ad pause and resume follow
 * onStart/onStop and onHiddenChanged through the controller's attached flag and its two active
 * flags.
 */
package com.pelrarix.bwandroidvideo.ui.feature.profile

import ads.loader.AdPresenter
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.banner2.openSideDrawer
import app.caltelix.CalteLixRepository
import app.detail.binding.ActionIconLoader
import app.download.select.DispatchClickListener
import app.profile.card.ProfileCardBinder
import app.profile.card.ProfileFunction
import app.profile.card.ProfileGridRenderer
import app.profile.card.ProfileNavigator
import app.profile.card.ProfilePresenter
import app.profile.card.ProfileRouter
import app.profile.ui.ProfileEntryClickAction
import app.profile.ui.NavActionsHolder
import app.profile.ui.NavHeaderState
import app.profile.ui.ProfileEntryRowFactory
import app.profile.ui.ProfileLayoutController
import app.profile.ui.VipEntriesCard
import app.profile.ui.WatchHistorySection
import app.tabhost.EventDispatchAdapter
import app.tellato.ActionFunction0
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import coil3.util.CoilUtils
import com.pelrarix.bwandroidvideo.core.model.HistoryVideoItem
import com.pelrarix.bwandroidvideo.core.model.ProfileCardDecor
import com.pelrarix.bwandroidvideo.core.model.UserProfile
import com.pelrarix.bwandroidvideo.core.model.apppage.AppPageTarget
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabRoute
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileAdPosition
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileEntry
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileGrid
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileLayout
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileLayoutRules
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileLayoutState
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileListStyle
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileModule
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileNavAction
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileNavButton
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileVipEntry
import com.pelrarix.bwandroidvideo.databinding.FragmentProfileBinding
import com.pelrarix.bwandroidvideo.databinding.ViewProfileGridCardBinding
import com.pelrarix.bwandroidvideo.databinding.ViewProfileImageBlockBinding
import com.pelrarix.bwandroidvideo.databinding.ViewProfileListCardBinding
import com.pelrarix.bwandroidvideo.databinding.ViewProfileNavButtonBinding
import com.pelrarix.bwandroidvideo.ui.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import image.bindImage
import javax.inject.Inject
import profile.ads.ProfileAdsController
import profile.quickactions.ProfileQuickAction

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment<FragmentProfileBinding>(), ProfileContract.View {

    /**
     * Receives refresh, badge-refresh, attach and detach calls from this fragment.
     */
    @Inject lateinit var presenter: ProfilePresenter

    /**
     * Read once in initView to find the drawer page bound to the Profile tab route.
     */
    @Inject lateinit var appTabConfigManager: CalteLixRepository
    /**
     * Handed to ProfileAdsController, which owns the banner and feed ad objects used below.
     */
    @Inject lateinit var adManager: AdPresenter

    /**
     * Set in initView and cleared in onDestroyView; every use goes through ?. so late callbacks
     * become no-ops.
     */
    private var layoutRenderer: ProfileLayoutController? = null
    /**
     * Holds the top-bar action buttons, their badge view and the current header background URL, so
     * showLayout can compare before redrawing.
     */
    private var navHeaderState: NavHeaderState? = null
    /**
     * Keeps the bound profile, decor and showPoints flag so decor and layout changes can redraw
     * parts of the header.
     */
    private var identityHeaderController: ProfileCardBinder? = null

    /**
     * Its attached, bannerActive and feedActive flags are shared by the lifecycle methods and
     * showLayout; ads get host calls only while their active flag is set.
     */
    private var adController: ProfileAdsController? = null
    /**
     * Written by showUserId; internal so code in the same module can read it.
     */
    internal var userId: Long? = null
    /**
     * Updated in showUser and re-sent to the ad controller from several callbacks; it is false
     * until the first showUser.
     */
    internal var loggedIn: Boolean = false

    /**
     * attachToParent is false because the fragment host adds the returned view itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProfileBinding =
        FragmentProfileBinding.inflate(inflater, container, false)

    /**
     * Builds the helpers in the order later callbacks need; the layout itself is not rendered here
     * but in showLayout.
     */
    override fun initView() {
        // Drawer menu entry; shown only when the Profile tab has a drawer page bound to it.
        val profileDrawerPageId = appTabConfigManager.currentConfig()
            ?.tabs?.firstOrNull { it.route == AppTabRoute.Profile }?.drawerPageId
        // With no config or no Profile tab, the id is null and the menu button stays hidden.
        binding.topBar.navMenu.apply {
            visibility = if (profileDrawerPageId != null) View.VISIBLE else View.GONE
            // The click re-checks activity and id, so a click after detach opens nothing.
            setOnClickListener { activity?.let { a -> profileDrawerPageId?.let { openSideDrawer(a, it) } } }
        }
        // Top-bar actions and the header background are filled from the layout in showLayout.
        val navigator = ProfileNavigator(this)
        // Top-bar buttons and header background stay untouched here; showLayout fills them on its
        // first call.
        navHeaderState = NavHeaderState(NavActionsHolder(binding.topBar.navActions, navigator), binding.headerBg)
        identityHeaderController = ProfileCardBinder(binding.identityHeader, null, requireContext(), ProfileNavigator(this))
        // ProfileFunction(this, 0) becomes the controller's listener, which showLayout casts to ()
        // -> Activity? when attaching each ad.
        adController = ProfileAdsController(adManager, ProfileFunction(this, 0))
        // The two ad hosts come from the fragment binding and are moved into the content container
        // when the layout has Ad modules.
        layoutRenderer = ProfileLayoutController(
            container = binding.profileContent,
            bannerAdHost = binding.profileBannerAd,
            feedAdHost = binding.profileFeedAd,
            entryAdapter = ProfileRouter(this),
        )
        // Pull-to-refresh goes to the presenter; finishRefresh below stops the indicator.
        binding.refresh.setOnRefreshListener { presenter.refresh() }
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun finishRefresh() {
        // A null refreshController makes this a no-op.
        binding.refresh.refreshController?.finishRefresh()
    }

    /**
     * References are dropped before super.onDestroyView so later presenter callbacks hit nulls
     * instead of dead views.
     */
    override fun onDestroyView() {
        layoutRenderer = null
        navHeaderState = null
        // Release the ad views before the view goes away.
        adController?.let {
            // Only ads that were started are released, and the flags are reset so nothing treats
            // them as running.
            if (it.bannerActive) it.bannerAd.release()
            if (it.feedActive) it.feedAd.release()
            it.bannerActive = false
            it.feedActive = false
        }
        adController = null
        identityHeaderController = null
        super.onDestroyView()
    }

    /** Pauses or resumes the ads as this fragment is hidden or shown. */
    override fun onHiddenChanged(hidden: Boolean) {
        // Called on fragment hide/show transactions, which do not trigger onStart/onStop, so ad
        // pausing is handled here too.
        super.onHiddenChanged(hidden)
        val ads = adController
        if (hidden) {
            // attached records host visibility; showLayout reads it to decide whether a newly
            // started ad gets onHostVisible.
            ads?.attached = false
            if (ads?.bannerActive == true) ads.bannerAd.onHostHidden()
            if (ads?.feedActive == true) ads.feedAd.onHostHidden()
        } else {
            ads?.attached = true
            if (ads?.bannerActive == true) ads.bannerAd.onHostVisible()
            if (ads?.feedActive == true) ads.feedAd.onHostVisible()
            // Refresh the messages badge when the user returns to this tab.
            presenter.refreshMessageBadge()
        }
    }

    override fun onStart() {
        // The presenter is attached after super; ads resume only if the fragment is not hidden,
        // since onHiddenChanged resumes them when it is shown later.
        super.onStart(); presenter.attach(this)
        // Entering foreground: resume the active ads.
        adController?.takeIf { !isHidden }?.let {
            it.attached = true
            if (it.bannerActive) it.bannerAd.onHostVisible()
            if (it.feedActive) it.feedAd.onHostVisible()
        }
    }

    /**
     * Mirrors onStart in reverse: ads pause first, then the presenter is detached, then super
     * runs.
     */
    override fun onStop() {
        // Leaving foreground: pause the active ads.
        adController?.let {
            it.attached = false
            if (it.bannerActive) it.bannerAd.onHostHidden()
            if (it.feedActive) it.feedAd.onHostHidden()
        }
        presenter.detach(); super.onStop()
    }

    /**
     * Errors are only shown as a toast; the current content stays.
     */
    override fun showError(message: String) { showToast(message) }

    /**
     * The decor is always stored on the binder, but the tag and badge are redrawn only when a
     * logged-in profile is already bound.
     */
    override fun showCardDecor(decor: ProfileCardDecor) {
        // Re-render the membership tag and verification badge when a logged-in profile is bound.
        identityHeaderController?.let { header ->
            header.decor = decor
            val current = header.profile
            if (current != null && current.isLoggedIn) {
                header.identityBinding.membershipTag.setTag(header.decor.calriVio)
                header.identityBinding.verifiedBadge.bindImage(header.decor.verified, header.decor.verificationIcon)
            }
        }
        // Re-sends the current login flag to the ads; the same call ends showHistory, showUser and
        // showLayout.
        adController?.setLoggedIn(loggedIn)
    }

    /**
     * Items are cached on the renderer so history sections built by a later rebuild get them, and
     * are pushed to the sections already on screen.
     */
    override fun showHistory(items: List<HistoryVideoItem>) {
        layoutRenderer?.let { renderer ->
            renderer.historyItems = items
            for (section in renderer.historySections) {
                section.submitItems(items)
            }
        }
        adController?.setLoggedIn(loggedIn)
    }

    override fun showUser(user: UserProfile) {
        // Set before the setLoggedIn call at the end so the ads get the new state.
        loggedIn = user.isLoggedIn
        identityHeaderController?.bindProfile(user)
        // Re-render the VIP cards when auth state changes while the modules are on screen.
        layoutRenderer?.let { renderer ->
            renderer.userProfile = user
            for (card in renderer.vipCards) {
                card.updateSubtitles(user)
            }
        }
        // Login state changed → resume or stop both ads accordingly.
        adController?.setLoggedIn(loggedIn)
    }

    /**
     * Only stores the id; nothing is redrawn.
     */
    override fun showUserId(userId: Long?) { this.userId = userId }

    override fun showMessageBadge(visible: Boolean) {
        // The flag is stored even without a badge view, so a MESSAGES button inflated later in
        // showLayout starts in the right state.
        navHeaderState?.actions?.let {
            it.badgeVisible = visible
            it.badgeView?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /** Render the profile page layout. Missing = built-in default layout. */
    override fun showLayout(state: ProfileLayoutState) {
        // layoutRenderer is null after onDestroyView, so a late layout is dropped.
        val controller = layoutRenderer ?: return // view already destroyed
        // Fallback used when state.layout is null: three VIP entries, a banner ad slot, a history
        // module with a four-per-row quick-action grid, then a feed ad slot.
        val layout = state.layout ?: run {
            val context = requireContext()
            ProfileLayout(
                modules = listOf(
                    ProfileModule.VipEntries(
                        id = "vip",
                        items = listOf(
                            ProfileVipEntry("v1", context.getString(2131887456), null, "app_page", AppPageTarget.VIP.wire),
                            ProfileVipEntry("v2", context.getString(2131887452), context.getString(2131887453)),
                            ProfileVipEntry("v3", context.getString(2131887454), null, "app_page", AppPageTarget.INVITE.wire),
                        ),
                    ),
                    ProfileModule.Ad(id = "banner_ad", position = ProfileAdPosition.BANNER),
                    ProfileModule.History(
                        id = "history",
                        title = null,
                        grid = ProfileGrid(
                            perRow = 4,
                            items = ProfileQuickAction.quickActions.map {
                                // Each quick action's target wire value serves as both the entry
                                // id and the target id, with target type app_page and its title
                                // from titleRes.
                                ProfileEntry(
                                    it.target.wire,
                                    context.getString(it.titleRes),
                                    "",
                                    null,
                                    "app_page",
                                    it.target.wire,
                                )
                            },
                        ),
                    ),
                    ProfileModule.Ad(id = "feed_ad", position = ProfileAdPosition.FEED),
                ),
            )
        }
        // The top-bar and header-background updates run on every call, even when the module
        // rebuild below is skipped.
        navHeaderState?.let { nav ->
            val nextButtons = layout.navButtons ?: ProfileNavButton.BUILTIN
            val actions = nav.actions
            // The buttons are compared with equals, so an equal list keeps the existing views and
            // their badge.
            if (nextButtons != actions.buttons) {
                actions.buttons = nextButtons
                val container = actions.container
                container.removeAllViews()
                // The badge reference is cleared because the old views are gone; only a new
                // MESSAGES button sets it again.
                actions.badgeView = null
                val inflater = LayoutInflater.from(container.context)
                val color = ContextCompat.getColor(container.context, 2131100875)
                for (button in nextButtons) {
                    val navBinding = ViewProfileNavButtonBinding.inflate(inflater, container, false)
                    // An action outside MESSAGES, SCAN and SETTINGS gets no content description
                    // and icon resource 0.
                    val descriptionRes = when (button.action) {
                        ProfileNavAction.MESSAGES -> 2131886349
                        ProfileNavAction.SCAN -> 2131886347
                        ProfileNavAction.SETTINGS -> 2131886354
                        else -> null
                    }
                    navBinding.icon.contentDescription = descriptionRes?.let { container.context.getString(it) }
                    val iconRes = when (button.action) {
                        ProfileNavAction.MESSAGES -> 2131231843
                        ProfileNavAction.SCAN -> 2131231673
                        ProfileNavAction.SETTINGS -> 2131231861
                        else -> 0
                    }
                    val iconUrl = button.icon
                    // A remote icon gets extra padding and loads through ActionIconLoader, with
                    // the built-in drawable and tint color passed as fallback.
                    if (iconUrl != null) {
                        val padding = container.resources.getDimensionPixelSize(2131167674)
                        navBinding.icon.setPadding(padding, padding, padding, padding)
                        // Remote icon with the built-in drawable as tinted fallback.
                        val iconLoader = ActionIconLoader(navBinding.icon)
                        iconLoader.setIcon(iconUrl)
                        iconLoader.loadIcon(iconRes, color, false)
                    } else {
                        // With no URL the local drawable is tinted directly; resource 0 for an
                        // unknown action leaves the icon empty.
                        navBinding.icon.setImageResource(iconRes)
                        navBinding.icon.setColorFilter(color)
                    }
                    // Only the MESSAGES button's badge is tracked, and it takes the badgeVisible
                    // value last set by showMessageBadge.
                    if (button.action == ProfileNavAction.MESSAGES) {
                        val badge = navBinding.badge
                        actions.badgeView = badge
                        badge.visibility = if (actions.badgeVisible) View.VISIBLE else View.GONE
                    }
                    // Clicks go through DispatchClickListener with the action holder and this
                    // button.
                    navBinding.root.setOnClickListener(DispatchClickListener(actions, button, 25))
                    container.addView(navBinding.root)
                }
            }
            // The URL is compared with the last applied one, so an unchanged background is not
            // reloaded.
            val bgImage = layout.header.bgImage
            if (bgImage != nav.bgImage) {
                nav.bgImage = bgImage
                val headerBg = nav.headerBg
                // An empty URL cancels any pending Coil request for the view before clearing and
                // hiding it, so a late load cannot bring the old image back.
                if (bgImage.isEmpty()) {
                    CoilUtils.dispose(headerBg)
                    headerBg.setImageDrawable(null)
                    headerBg.visibility = View.GONE
                } else {
                    headerBg.visibility = View.VISIBLE
                    SingletonImageLoader.get(headerBg.context).enqueue(
                        ImageRequest.Builder(headerBg.context).data(bgImage).target(headerBg).build()
                    )
                }
            }
        }
        // The header is rebound only when showPoints changes and a profile is already bound.
        identityHeaderController?.let {
            val showPoints = layout.header.showPoints
            if (it.showPoints != showPoints) { it.showPoints = showPoints; it.profile?.let(it::bindHeader) }
        }
        // Skip the full rebuild when the same layout arrives again.
        if (layout == controller.layout) return
        // Stored before rebuilding so the next equal layout returns at the check above.
        controller.layout = layout
        // Tracked sections and cards are cleared with the views, so showHistory and showUser only
        // reach modules of the current layout.
        val historySections = controller.historySections
        historySections.clear()
        val vipCards = controller.vipCards
        vipCards.clear()
        val container = controller.container
        container.removeAllViews()
        // Every module, including the first, gets this value as its top margin below.
        val moduleSpacing = container.resources.getDimensionPixelSize(2131167449)
        for (module in layout.modules) {
            // Each branch returns the ViewGroup that is added to the container with the shared
            // margin.
            val root: ViewGroup = when (module) {
                is ProfileModule.VipEntries -> {
                    val card = VipEntriesCard(container, module, ProfileEntryClickAction(controller, 0))
                    // userProfile can still be null here if showUser has not run yet; the card is
                    // kept in vipCards so showUser can update it later.
                    card.updateSubtitles(controller.userProfile)
                    vipCards.add(card)
                    card.binding.root
                }
                is ProfileModule.History -> {
                    val router = controller.entryAdapter
                    // Item and header clicks in the section are routed to the router's
                    // onHistoryItemClick and onHistoryHeaderClick.
                    val section = WatchHistorySection(
                        container,
                        EventDispatchAdapter(1, router, ProfileRouter::class.java, "onHistoryItemClick", "onHistoryItemClick(Lcom/pelrarix/bwandroidvideo/core/model/HistoryVideoItem;)V", 0, 8),
                        ActionFunction0(0, router, ProfileRouter::class.java, "onHistoryHeaderClick", "onHistoryHeaderClick()V", 0, 10),
                    )
                    val title = module.title
                    val grid = module.grid
                    val showList = module.showList
                    val onEntryClick = { entry: ProfileEntry ->
                        controller.entryAdapter.openTarget(entry.targetType, entry.targetId, entry.title)
                    }
                    val historyBinding = section.binding
                    // A null title uses the built-in string resource; the default layout relies on
                    // this.
                    if (title != null) {
                        historyBinding.historyTitle.text = title
                    } else {
                        historyBinding.historyTitle.setText(2131887458)
                    }
                    // With a grid, divider and grid are shown and bottom padding is zeroed.
                    // Without one, the grid is emptied and bottom padding is the dimension when
                    // showList is true, otherwise 0.
                    section.loading = grid != null
                    section.expanded = showList
                    historyBinding.gridDivider.visibility = if (grid != null) View.VISIBLE else View.GONE
                    historyBinding.quickActionsGrid.visibility = if (grid != null) View.VISIBLE else View.GONE
                    if (grid != null) {
                        ProfileGridRenderer.renderGrid(historyBinding.quickActionsGrid, grid, onEntryClick)
                        val sectionRoot = historyBinding.root
                        sectionRoot.setPadding(sectionRoot.paddingLeft, sectionRoot.paddingTop, sectionRoot.paddingRight, 0)
                    } else {
                        historyBinding.quickActionsGrid.removeAllViews()
                        val bottomPadding = if (showList) {
                            historyBinding.root.resources.getDimensionPixelSize(2131167447)
                        } else {
                            0
                        }
                        val sectionRoot = historyBinding.root
                        sectionRoot.setPadding(sectionRoot.paddingLeft, sectionRoot.paddingTop, sectionRoot.paddingRight, bottomPadding)
                    }
                    section.updateCardVisibility()
                    // Replays cached history so a rebuilt section is not empty until the next
                    // showHistory.
                    controller.historyItems?.let { section.submitItems(it) }
                    historySections.add(section)
                    historyBinding.root
                }
                is ProfileModule.Grid -> {
                    // Plain grid card; each entry click opens its target with the entry title.
                    val gridRoot = ViewProfileGridCardBinding.inflate(LayoutInflater.from(container.context), container, false).root
                    ProfileGridRenderer.renderGrid(gridRoot, module.grid) { entry: ProfileEntry ->
                        controller.entryAdapter.openTarget(entry.targetType, entry.targetId, entry.title)
                    }
                    gridRoot
                }
                is ProfileModule.Rows -> {
                    // GROUP puts all rows in one card with dividers between them; SEPARATE puts
                    // each row in its own card inside a vertical column.
                    val onEntryClick = ProfileEntryClickAction(controller, 3)
                    val inflater = LayoutInflater.from(container.context)
                    when (module.style) {
                        ProfileListStyle.GROUP -> ViewProfileListCardBinding.inflate(inflater, container, false).root.also { card ->
                            module.items.forEachIndexed { index, entry ->
                                card.addView(ProfileEntryRowFactory.inflateEntryRow(inflater, card, entry, onEntryClick))
                                // Divider between rows, inset to line up with the row text.
                                if (index < module.items.lastIndex) {
                                    // Dividers come after every row but the last: three items give
                                    // two dividers, after indices 0 and 1. The start inset depends
                                    // on whether that row has an icon.
                                    val resources = card.resources
                                    val endInset = resources.getDimensionPixelSize(2131167660)
                                    val startInset = ProfileLayoutRules.dividerStartInset(
                                        ProfileLayoutRules.hasIcon(entry),
                                        endInset,
                                        resources.getDimensionPixelSize(2131167662),
                                        resources.getDimensionPixelSize(2131167661),
                                    )
                                    val divider = View(card.context)
                                    divider.setBackgroundColor(ContextCompat.getColor(divider.context, 2131100872))
                                    val params = LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        resources.getDimensionPixelSize(2131166111),
                                    )
                                    params.marginStart = startInset
                                    params.marginEnd = endInset
                                    divider.layoutParams = params
                                    card.addView(divider)
                                }
                            }
                        }
                        ProfileListStyle.SEPARATE -> {
                            val column = LinearLayout(container.context)
                            column.orientation = LinearLayout.VERTICAL
                            // Spacing goes only between cards: three items give top margins on the
                            // second and third cards only.
                            val cardSpacing = column.resources.getDimensionPixelSize(2131167449)
                            module.items.forEachIndexed { index, entry ->
                                val card = ViewProfileListCardBinding.inflate(inflater, column, false).root
                                card.addView(ProfileEntryRowFactory.inflateEntryRow(inflater, card, entry, onEntryClick))
                                val params = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                )
                                if (index > 0) {
                                    params.topMargin = cardSpacing
                                }
                                column.addView(card, params)
                            }
                            column
                        }
                    }
                }
                is ProfileModule.Image -> {
                    // Image targets open with an empty title.
                    val onImageClick = { image: ProfileModule.Image ->
                        controller.entryAdapter.openTarget(image.targetType, image.targetId, "")
                    }
                    val imageBinding = ViewProfileImageBlockBinding.inflate(LayoutInflater.from(container.context), container, false)
                    (imageBinding.image.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "${module.ratio}:1"
                    imageBinding.image.clipToOutline = true
                    val imageView = imageBinding.image
                    val loader = SingletonImageLoader.get(imageView.context)
                    val request = ImageRequest.Builder(imageView.context).data(module.image).target(imageView)
                    // The same color resource serves as placeholder and error image.
                    request.placeholder(2131099724)
                    request.error(2131099724)
                    loader.enqueue(request.build())
                    // Without a target type the image is not clickable.
                    if (module.targetType.isNotEmpty()) {
                        imageBinding.root.setOnClickListener { onImageClick(module) }
                    }
                    imageBinding.root
                }
                is ProfileModule.Ad -> {
                    // Ad modules reuse the two fixed host views from the binding; removing the
                    // host from its current parent first avoids adding a view that still has a
                    // parent.
                    val host = if (module.position == ProfileAdPosition.BANNER) controller.bannerAdHost else controller.feedAdHost
                    (host.parent as? ViewGroup)?.removeView(host)
                    host
                }
            }
            // Existing LinearLayout params are kept, but their top margin is always overwritten
            // with the module spacing.
            val params = root.layoutParams as? LinearLayout.LayoutParams
                ?: LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.topMargin = moduleSpacing
            container.addView(root, params)
        }

        // Start each ad slot once its section is part of the layout.
        if (controller.hasAdAtPosition(ProfileAdPosition.BANNER)) {
            adController?.let { ads ->
                val bannerHost = binding.profileBannerAd
                if (!ads.bannerActive) {
                    ads.bannerActive = true
                    val listener = ads.listener
                    val banner = ads.bannerAd
                    banner.attach(bannerHost, listener as () -> Activity?)
                    // A newly attached ad gets onHostVisible only if the host is already attached,
                    // and it receives the last login state if one was recorded.
                    if (ads.attached) banner.onHostVisible()
                    ads.loginState?.let { banner.onContentChanged(it) }
                }
            }
        }
        if (controller.hasAdAtPosition(ProfileAdPosition.FEED)) {
            adController?.let { ads ->
                val feedHost = binding.profileFeedAd
                if (!ads.feedActive) {
                    ads.feedActive = true
                    val listener = ads.listener
                    val feed = ads.feedAd
                    feed.attach(feedHost, listener as () -> Activity?)
                    if (ads.attached) feed.onHostVisible()
                    ads.loginState?.let { feed.onContentChanged(it) }
                }
            }
        }
        // Also runs when the rebuild was skipped or no ad slot exists.
        adController?.setLoggedIn(loggedIn) // covers a layout applied after login
    }
}
