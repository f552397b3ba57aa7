/*
 * Hosts a user's profile screen: a header with the profile and a follow or edit action, a sticky
 * tab bar, and a ViewPager2 with one page per UserDetailTab, all driven by an injected presenter
 * through the UserDetailContract.View callbacks. initView hands the header, sticky bar and status
 * overlay to a UserDetailHeaderController, which handles insets, fading and status-bar icons, and
 * attaches the PagesController adapter to the pager. The presenter is attached and started with
 * the intent's user id in onStart and detached in onStop, so it calls back only while the activity
 * is started. A placeholder covers the page as a skeleton or an error view until hidePlaceholder
 * fades it out, and showPage fills all three tabs and rebuilds the tab labels with counts.
 */
package com.pelrarix.bwandroidvideo.ui.feature.userdetail

import ui.FontWeight
import app.callbacks.LayoutChangeListener
import app.callbacks.PagesController
import app.callbacks.TaskCallback
import app.callbacks.UserDetailHeaderController
import app.common.state.LoadState
import app.media.helpers.AppUtils
import app.badge.SensorPhysicsDriver
import app.home.indicator.ChannelIndicatorBinder
import app.home.indicator.IndicatorPageChangeCallback
import app.user.adapter.UserDetailCallbacks
import android.content.res.Configuration
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.Channel
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailPageData
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailProfile
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailTab
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailTabStats
import com.pelrarix.bwandroidvideo.databinding.ActivityUserDetailBinding
import com.pelrarix.bwandroidvideo.ui.common.widget.NetworkErrorStateView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import userdetail.UserDetailPageChangeCallback
import userdetail.UserDetailLambda0
import userdetail.UserDetailLambda1
import userdetail.UserDetailLambda2
import userdetail.UserDetailPresenter
import videodetail.VideoDetailLauncher

@AndroidEntryPoint
class UserDetailActivity : Hilt_UserDetailActivity<ActivityUserDetailBinding>(), UserDetailContract.View {

    /**
     * Field-injected by Hilt; the pager and launcher lambdas below read it only when they run, not
     * when the field initializers run, before injection.
     */
    @Inject lateinit var presenter: UserDetailPresenter

    // Route user id, read once from the launching intent.
    private val userId: Long by lazy { intent.getLongExtra(AppUtils.KEY_USER_ID, 0L) }

    // Header/sticky behaviour (overlay fade, status-bar appearance, insets).
    internal val headerController = UserDetailHeaderController()
    /**
     * Kept so bindTabIndicator can unregister the previous indicator callback before binding a new
     * one, and so onDestroy can unregister it.
     */
    private var indicatorCallback: IndicatorPageChangeCallback? = null
    private var pageChangeCallback: UserDetailPageChangeCallback? = null
    /**
     * Set by showPage and updateProfile; each updateItems call passes isSelf, so a change affects
     * only lists updated afterwards.
     */
    internal var isSelf = false
    internal var profile: UserDetailProfile? = null

    // Rows call back for video click, dynamic like, rating like and barrage delete, in that order.
    internal val pagesController = PagesController(
        contentStore = UserDetailCallbacks(
            UserDetailLambda2(this, 1),
            UserDetailLambda1(this, 3),
            UserDetailLambda2(this, 2),
            UserDetailLambda1(this, 1),
        ),
        loadMoreCallback = { presenter.loadMore(it) },
        scrollCallback = { tab, offset -> UserDetailLambda2(this, 0).invoke(tab, offset) },
    )

    // The profile editor returns the edited fields; a cancelled edit changes nothing.
    internal val profileEditLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = if (result.resultCode == RESULT_OK) result.data else null
        // Data is null both for a cancelled edit and for an OK result with no intent. Missing
        // string extras become empty strings, a missing gender becomes 0, and a missing avatar
        // stays null.
        if (data != null) {
            presenter.applyProfileEdit(
                data.getStringExtra("nickname").orEmpty(),
                data.getIntExtra("gender", 0),
                data.getStringExtra("region").orEmpty(),
                data.getStringExtra("bio").orEmpty(),
                data.getStringExtra("avatar"),
            )
        }
    }

    override fun createBinding(): ActivityUserDetailBinding {
        return ActivityUserDetailBinding.inflate(LayoutInflater.from(this))
    }

    // Opens the video detail screen for the given video.
    override fun openVideoDetail(videoId: Long, isTellaTo: Boolean?) {
        VideoDetailLauncher.launch(this, videoId, isTellaTo)
    }

    override fun initView() {
        val root = binding.udRoot
        val header = binding.udHeader
        val sticky = binding.udSticky
        val statusOverlay = binding.udStatusOverlay
        // The controller needs these view references before the height callback, the insets
        // listener and the layout listeners below can fire.
        headerController.headerView = header
        headerController.stickyHeaderView = sticky
        headerController.fadeTarget = statusOverlay
        // Keeps the pages' top padding in step with the measured header and sticky bar.
        headerController.onHeightChanged = UserDetailLambda1(this, 0)
        headerController.fadeStart = resources.getDimensionPixelSize(2131168705)
        // Draw edge-to-edge behind a transparent status bar
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        // Masking uiMode isolates the night bits, so only UI_MODE_NIGHT_YES locks the status-bar
        // appearance; any other night value leaves it unlocked.
        headerController.statusBarAppearanceLocked =
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        headerController.insetsController = WindowCompat.getInsetsController(window, root)
        // Runs after insetsController is assigned, so the initial appearance has a controller to
        // apply to.
        headerController.updateStatusBarAppearance(0f)
        // The top inset pads the header and sizes the status overlay; insets pass on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(root, TaskCallback(0, headerController, header, statusOverlay))
        // Each layout pass of the header or the sticky bar reports to the controller, which in
        // turn calls onHeightChanged.
        header.addOnLayoutChangeListener(LayoutChangeListener(headerController, 0))
        sticky.addOnLayoutChangeListener(LayoutChangeListener(headerController, 1))

        // Placeholder dismisses to reveal the page; error retries the initial load
        binding.udPlaceholder.onBackClick = { finish() }
        binding.udPlaceholder.onRetry = { presenter.retryInitialLoad() }

        // Sensor-driven badge toy layer, driven by the activity lifecycle
        val toyLayer = binding.udHeader.toyLayer
        // The physics driver is registered only when the layer shows badges; as a lifecycle
        // observer it follows the activity's lifecycle events.
        if (toyLayer.showsBadges) {
            lifecycle.addObserver(SensorPhysicsDriver(this, toyLayer))
        }

        // Header actions: back / more / follow
        binding.udHeader.onBackClick = { finish() }
        binding.udHeader.onMoreClick = { }
        // On the user's own page the action opens the profile editor; elsewhere it toggles follow.
        binding.udHeader.onActionClick = { UserDetailLambda0(this, 4).invoke() }

        // ViewPager2 wired to the PagesController adapter
        val pager = binding.udPager
        pager.adapter = pagesController.pagesAdapter
        // With three tabs this gives 2, so all pages stay created and keep their scroll and list
        // state when the user switches tabs.
        pager.offscreenPageLimit = UserDetailTab.entries.size - 1
        pageChangeCallback = UserDetailPageChangeCallback(this).also { binding.udPager.registerOnPageChangeCallback(it) }
        // Builds labels without counts until showPage supplies tab stats.
        bindTabIndicator(null)
    }

    override fun onStart() {
        super.onStart()
        // Attach comes before start so the view is in place before start(userId) runs.
        presenter.attach(this)
        presenter.start(userId)
    }

    override fun onStop() {
        // Detaching before super.onStop stops presenter callbacks from reaching a stopped
        // activity.
        presenter.detach()
        super.onStop()
    }

    /**
     * Applies the icon appearance the controller last recorded; while lightStatusBars is null
     * nothing is changed.
     */
    override fun onResume() {
        super.onResume()
        // Re-apply the last status-bar icon appearance
        headerController.lightStatusBars?.let { light ->
            headerController.insetsController?.isAppearanceLightStatusBars = light
        }
    }

    /**
     * Loading is shown by the placeholder skeleton, so these are empty.
     */
    override fun showLoading() {}
    override fun hideLoading() {}

    /**
     * isDismissed is one-way. Once set, repeated hides don't restart the fade, and the skeleton
     * and error methods do nothing. The placeholder stops taking clicks at once, so the page
     * underneath is usable during the 250 ms fade, and it turns GONE when the fade ends.
     */
    override fun hidePlaceholder() {
        val placeholder = binding.udPlaceholder
        if (!placeholder.isDismissed) {
            placeholder.isDismissed = true
            placeholder.isClickable = false
            placeholder.animate().alpha(0f).setDuration(250L)
                .withEndAction { placeholder.visibility = View.GONE }
                .start()
        }
    }

    /**
     * Switching back to the skeleton hides the error view if one was created earlier.
     */
    override fun showPlaceholderSkeleton() {
        val placeholder = binding.udPlaceholder
        if (!placeholder.isDismissed) {
            placeholder.showSkeleton = true
            placeholder.errorView?.let {
                it.hideLoading()
                it.visibility = View.GONE
            }
            placeholder.invalidate()
        }
    }

    override fun showPlaceholderError() {
        val placeholder = binding.udPlaceholder
        if (!placeholder.isDismissed) {
            placeholder.showSkeleton = false
            var errorView = placeholder.errorView
            if (errorView == null) {
                // Error view is created lazily and kept beneath the skeleton content
                errorView = NetworkErrorStateView(placeholder.context)
                errorView.setBackgroundColor(placeholder.resolveColor(2131101416))
                // Reads placeholder.onRetry at click time, so it uses the retryInitialLoad handler
                // set in initView.
                errorView.onRetry = { placeholder.onRetry?.invoke() }
                placeholder.addView(
                    errorView,
                    0,
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                )
                placeholder.errorView = errorView
            }
            errorView.showContent()
            errorView.visibility = View.VISIBLE
            // With the skeleton turned off, the shimmer is stopped as well, and invalidate redraws
            // the placeholder without it.
            placeholder.stopShimmer()
            placeholder.invalidate()
        }
    }

    override fun showError(message: String) {
        showMessage(R.string.ctx_user_detail, message)
    }

    /**
     * isSelf is updated before the three updateItems calls that pass it. barrageTotal is set
     * before updateHeader, and the tab labels are rebuilt last with the new counts.
     */
    override fun showPage(data: UserDetailPageData) {
        binding.udHeader.bindProfile(data.profile)
        profile = data.profile
        isSelf = data.profile.isSelf
        pagesController.updateItems(UserDetailTab.DYNAMICS, data.dynamics, isSelf, R.string.page_empty_dynamic_thread)
        pagesController.updateItems(UserDetailTab.RATINGS, data.ratings, isSelf, R.string.page_empty_ratings)
        pagesController.updateItems(UserDetailTab.BARRAGES, data.barrages, isSelf, R.string.page_empty_barrages)
        pagesController.barrageTotal = data.tabStats.barragesCount
        pagesController.updateHeader()
        pagesController.updateEmptyState(UserDetailTab.BARRAGES)
        pagesController.schedulePaddingUpdate(UserDetailTab.BARRAGES, false)
        bindTabIndicator(data.tabStats)
    }

    /**
     * Refreshes only the header and the stored profile; tab lists are not rebuilt.
     */
    override fun updateProfile(profile: UserDetailProfile) {
        this.profile = profile
        isSelf = profile.isSelf
        binding.udHeader.bindProfile(profile)
    }

    /**
     * Uses the same per-tab empty-message strings as showPage.
     */
    override fun updateTab(tab: UserDetailTab, items: List<Any>) {
        pagesController.updateItems(
            tab,
            items,
            isSelf,
            when (tab) {
                UserDetailTab.DYNAMICS -> R.string.page_empty_dynamic_thread
                UserDetailTab.RATINGS -> R.string.page_empty_ratings
                UserDetailTab.BARRAGES -> R.string.page_empty_barrages
            }
        )
    }

    /**
     * If the tab has no state holder, the state is skipped but a padding update is still
     * scheduled.
     */
    override fun setLoadMore(tab: UserDetailTab, state: LoadState) {
        pagesController.tabStates[tab]?.setState(state)
        pagesController.schedulePaddingUpdate(tab, false)
    }

    /**
     * Unregistering first keeps repeated calls (from initView and every showPage) from stacking
     * page-change callbacks. The pager's current item is passed as the initial index, so the
     * selected tab survives a rebind.
     */
    private fun bindTabIndicator(stats: UserDetailTabStats?) {
        indicatorCallback?.let { binding.udPager.unregisterOnPageChangeCallback(it) }
        val magicIndicator = binding.udSticky.tabs
        val pager = binding.udPager
        val initialIndex = binding.udPager.currentItem
        val context = magicIndicator.context
        val channels = UserDetailTab.entries.map { tab ->
            val count = stats?.countFor(tab) ?: 0
            val base = context.getString(
                when (tab) {
                    UserDetailTab.DYNAMICS -> R.string.user_tab_dynamics
                    UserDetailTab.RATINGS -> R.string.user_tab_ratings
                    UserDetailTab.BARRAGES -> R.string.user_tab_barrages
                }
            )
            // Label with a count only when there is one
            val name = if (count > 0) context.getString(R.string.user_tab_with_count, base, count) else base
            // The channel id is the tab's index as a string.
            Channel(tab.index.toString(), name)
        }
        indicatorCallback = ChannelIndicatorBinder.bind(
            magicIndicator,
            pager,
            channels,
            initialIndex,
            R.color.colorPrimary,
            R.color.gray_999,
            null,
            2131168623,
            2131168623,
            FontWeight.SEMIBOLD,
            // R8's defaults mask: 0x100 shows the indicator line, 0x8000 keeps the built-in font.
            0x100 or 0x8000
        )
    }

    /**
     * Both pager callbacks reference this activity; they are unregistered and cleared before
     * super.onDestroy.
     */
    override fun onDestroy() {
        // Detach the pager page-change callbacks so they don't leak the Activity
        pageChangeCallback?.let { binding.udPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null
        indicatorCallback?.let { binding.udPager.unregisterOnPageChangeCallback(it) }
        indicatorCallback = null
        super.onDestroy()
    }
}
