/*
 * Packages a target object and a kind code as a no-argument function, so one class can serve as
 * many lazy initializers and callbacks. Calling it casts the target to the type that kind expects
 * and runs that one branch. A branch returns a built object (a download panel coordinator, a list
 * adapter, a Wi-Fi multicast lock), a Boolean, String or Int query result, an iterator, or Unit
 * after a side effect. VideoDetailController, for one, passes itself with kind 0 as its download
 * panel initializer. Nothing is cached between calls, so each invoke repeats its branch's work.
 */
package app.tellato

import androidx.lifecycle.lifecycleScope
import app.ad.AdConfigHolder
import app.ads.AdListenerHub
import app.audio.output.PlatformHelper
import app.callback.SearchPresenter
import app.cast.dlna.DlnaCastSession
import callbacks.PlaylistSquareCallbacks
import playlist.MovieEntry
import app.home.ui.DetailAdapter
import app.home.ui.HomeAdapter
import app.home2.HomeBannerController
import app.network.CallbackDispatcher
import app.network.ServiceProviderFactory
import app.notice.NoticeDetailLoader
import app.player4.CacheDownloader
import app.player4.PrecacheTarget
import app.playlistui.ThemePlaylistAllActionHandler
import app.search.SearchSourceManager
import app.tellato.detail2.TellaToEntryPoint
import app.watermark.util.PlayerWatermarkController
import com.pelrarix.bwandroidvideo.ui.common.loadmore.LoadMoreFooterView
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.FeedbackSubmitActivity
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.MyFeedbackActivity
import com.pelrarix.bwandroidvideo.ui.feature.notice.NoticeDetailActivity
import com.pelrarix.bwandroidvideo.ui.feature.order.OrderListActivity
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistDetailActivity
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.ThemePlaylistAllActivity
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.RegionPickerActivity
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.host.CustomTabHostFragment
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event.TaskEventActivity
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.level.TaskLevelActivity
import com.pelrarix.bwandroidvideo.ui.feature.userdetail.placeholder.UserDetailPlaceholderView
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.search.DetailTitleSearchContract
import drawer.HomeChannelHost
import kotlinx.coroutines.launch

// Runs one of several small actions on [target], selected by [kind].
class SwitchFunction0(val target: Any, val kind: Int) : () -> Any? {
    /**
     * The kind picks a branch, and target must be the type that branch casts to, or a
     * ClassCastException is thrown. Any kind not listed falls through to the SearchPresenter
     * branch. Kinds 3, 7, 14 and 16, whose targets the rebuilt classes give another shape, stand
     * in SwitchFunction0Screens.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> with(target as VideoDetailController) {
                val appContext = activity.applicationContext
                // The coordinator comes from the Hilt entry point on the application context, not
                // the activity. It is attached to this controller's activity, host, overlay and
                // scope before it is returned, so the caller gets it ready to use.
                val epCtl = dagger.hilt.android.EntryPointAccessors
                    .fromApplication(appContext, TellaToEntryPoint::class.java)
                    .downloadPanelCoordinator()
                epCtl.attach(activity, host, overlay, scope)
                return epCtl
            }
            1 -> with(target as TellaToFeedController) {
                return hasPendingRequest()
            }
            2 -> with(target as TellaToRecommendPresenter) {
                // Fetches the service provider again on every call and builds a fresh resolver,
                // passing null as its third argument.
                val serviceProvider = parseServices.get()
                return PlaySourceResolver(serviceProvider, ticketResolver, null)
            }
            4 -> with(target as SearchSourceManager) {
                // False when there is no current state, as well as when selfScore is false or
                // null.
                return ruleMode.currentState()?.selfScore == true
            }
            5 -> with(target as HomeChannelHost) {
                // A null header value becomes an empty string, so the caller always receives a
                // String.
                return (headerCallback(channelId) as String?).orEmpty()
            }
            6 -> with(target as PrecacheTarget) {
                // The target must be both a PrecacheTarget and a CacheDownloader, or the second
                // cast throws.
                return (this as CacheDownloader).startPosition
            }
            8 -> with(target as NoticeDetailActivity) {
                // The load runs in the activity's lifecycle scope and is cancelled with it. Unit
                // is returned at once, before loading finishes.
                lifecycleScope.launch { NoticeDetailLoader(this@with).load() }
                return Unit
            }
            9 -> with(target as CustomTabHostFragment) {
                // requireContext throws if the fragment is not attached when this runs.
                startActivity(PlatformHelper.createSearchIntent(requireContext()))
                return Unit
            }
            10 -> with(target as OrderListActivity) {
                presenter.load(initial = false)
                return Unit
            }
            11 -> with(target as DlnaCastSession) {
                // Null if the wifi service is unavailable. The lock is created but not acquired
                // here, and since it is reference counted, each acquire by the caller needs a
                // matching release.
                return (appContext.getSystemService("wifi") as? android.net.wifi.WifiManager)
                    ?.createMulticastLock("bw-dlna-cast")
                    ?.apply { setReferenceCounted(true) }
            }
            12 -> with(target as PlaylistDetailActivity) {
                return DetailAdapter(CallbackAdapter(2, this, PlaylistDetailActivity::class.java, "openVideoDetail", "openVideoDetail(JLjava/lang/Boolean;)V", 0, 4), CallbackDispatcher(this, 12))
            }
            13 -> with(target as ThemePlaylistAllActivity) {
                // The two SwitchFunction1 slots, kinds 11 and 12, take a PlaylistAction and a Long
                // and return Unit. The last slot adapts the two-argument openVideoDetail callback
                // to take a MovieEntry, passing its id and isTellaTo.
                return HomeAdapter(this, PlaylistSquareCallbacks(SwitchFunction1(11), ServiceProviderFactory(10), ThemePlaylistAllActionHandler(0, this), SwitchFunction1(12), ThemePlaylistAllActionHandler(1, this), ThemePlaylistAllActionHandler(2, this), CallbackAdapter(2, this, ThemePlaylistAllActivity::class.java, "openVideoDetail", "openVideoDetail(JLjava/lang/Boolean;)V", 0, 7).let { open -> { movie: MovieEntry -> open(movie.id, movie.isTellaTo) } }))
            }
            15 -> with(target as TaskEventActivity) {
                finish()
                return Unit
            }
            17 -> with(target as FeedbackSubmitActivity) {
                finish()
                return Unit
            }
            18 -> with(target as MyFeedbackActivity) {
                finish()
                return Unit
            }
            19 -> with(target as TaskLevelActivity) {
                finish()
                return Unit
            }
            // Only a reference array passes this cast; a primitive array such as IntArray throws.
            20 -> with(target as Array<*>) {
                return iterator()
            }
            21 -> with(target as Iterable<*>) {
                return iterator()
            }
            22 -> with(target as PlayerWatermarkController) {
                updateVisibility()
                return Unit
            }
            23 -> with(target as RegionPickerActivity) {
                return getString(2131886646)
            }
            24 -> with(target as HomeBannerController) {
                // Width of the dot indicator. It is zero for one page or none; otherwise it is at
                // most five dots plus the gaps between them. With 8 pages, dotSize 10 and
                // dotSpacing 6 this gives 5 * 10 + 4 * 6 = 74.
                return binding.pageIndicator.let { indicator ->
                    val total = indicator.numberOfPages
                    if (total > 1) {
                        val dotsCount = minOf(total, 5)
                        dotsCount * indicator.dotSize + (dotsCount - 1) * indicator.dotSpacing
                    } else {
                        0
                    }
                }
            }
            25 -> with(target as LoadMoreFooterView) {
                invalidate()
                return Unit
            }
            26 -> with(target as AdConfigHolder) {
                return context.getSharedPreferences("ad_media_id", 0)
            }
            27 -> with(target as AdListenerHub) {
                delegate = null
                return Unit
            }
            28 -> with(target as UserDetailPlaceholderView) {
                // When not dismissed, switches back to the skeleton, hides the error view's
                // loading state and the error view itself, and redraws. onRetry runs in either
                // case.
                if (!isDismissed) {
                    showSkeleton = true
                    errorView?.apply {
                        hideLoading()
                        setVisibility(8)
                    }
                    invalidate()
                }
                onRetry?.invoke()
                return Unit
            }
            else -> with(target as SearchPresenter) {
                (attachedView as DetailTitleSearchContract.View?)?.showSearching(false)
                (attachedView as DetailTitleSearchContract.View?)?.showEmpty(sourceSelection.items.isEmpty() && keyword.length > 0)
                return Unit
            }
        }
    }
}
