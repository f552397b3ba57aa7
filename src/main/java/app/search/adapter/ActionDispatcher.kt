/*
 * Packs many small deferred actions into one zero-argument function. The constructor stores a
 * target and a kind, and invoke casts the target to the type that kind expects and runs one
 * action, returning a result or Unit. The kind must match the target's real type or the cast
 * throws. Any kind above 28 falls to the last branch, which treats the target as a NativeAd.
 */
package app.search.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.badge.BadgeView
import app.badge.SensorPhysicsDriver
import app.banner.preview.BannerPreviewCacheEntryPoint
import app.cast.PanelDialog
import app.cast.SheetDialog
import app.core.DispatchHolder
import app.detail2.CustomWebTab
import app.dispatch.LambdaInvoker
import app.episode.PlayResolver
import app.h5.deferred.ContextScopeHolder
import app.h5.deferred.WebViewHost
import app.navigation2.ConsumedTokenStore
import app.overscroll.FastScroller
import app.overscroll.WebViewScroller
import app.tellato.FeedViewHolder
import app.suspend2.DanmakuSetup
import ui.discover.BannerPreviewController
import videodetail.EpisodeListController
import videodetail.FullscreenController
import videodetail.RotationListener
import com.anythink.nativead.api.NativeAd
import com.anythink.splashad.api.ATSplashAd
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.SheetWatchRoomJoinBinding
import com.pelrarix.bwandroidvideo.ui.common.refresh.CapsuleRefreshLayout
import com.pelrarix.bwandroidvideo.ui.feature.home.recommend.discover.StackFlowCarouselView
import com.pelrarix.bwandroidvideo.ui.feature.search.rulemode.AllSourcesResultFragment
import com.pelrarix.bwandroidvideo.ui.feature.settings.downloadupload.DownloadUploadSettingsActivity
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Provider
import okhttp3.Call
import coil3.ImageLoader
import coil3.decode.BitmapFactoryDecoder
import coil3.gif.GifDecoder
import coil3.network.okhttp.asNetworkClient
import kotlinx.coroutines.runBlocking
import cyvano.transition.CyvaNoEnterView

class ActionDispatcher(private val target: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val v = target as AllSourcesResultFragment
                // The toggle and load-more callbacks route back to the fragment through
                // FragmentCallback kinds 0 and 1.
                return SearchResultAdapter(
                    onToggle = FragmentCallback(v, 0),
                    onLoadMore = FragmentCallback(v, 1),
                    onItemClick = LambdaInvoker(v, 11),
                )
            }
            1 -> {
                val p = target as AllSourcesResultPresenter
                p.view?.showSearching(false)
                // The empty state shows only when there are no groups and the keyword is not
                // empty. With keyword "abc" and no groups it shows; with an empty keyword it stays
                // hidden. Nothing happens when view is null.
                p.view?.showEmpty(p.groupMap.isEmpty() && p.keyword.isNotEmpty())
                return Unit
            }
            2 -> {
                val v = target as BadgeView
                val res = v.resources
                return arrayOf(
                    BitmapFactory.decodeResource(res, R.drawable.dev_settings_card_kuaishou_icon),
                    BitmapFactory.decodeResource(res, R.drawable.dev_settings_card_douyin_icon),
                )
            }
            3 -> {
                val d = target as SensorPhysicsDriver
                // A frame is scheduled only while the driver is resumed.
                if (d.resumed) d.scheduleFrame()
                return Unit
            }
            4 -> {
                val p = target as Provider<*>
                // The provider creates or returns the instance at call time, and the cast fails if
                // it is not a PlayResolver.
                return (p.get() as PlayResolver)
            }
            5 -> {
                val v = target as CapsuleRefreshLayout
                v.refreshListener?.invoke()
                return Unit
            }
            6 -> {
                val holder = target as FeedViewHolder
                val tick = holder.tickRunnable
                holder.swipeHint.apply {
                    // Removing the pending tick before posting it again leaves only one tick
                    // queued, 45 seconds from now.
                    removeCallbacks(tick)
                    postDelayed(tick, 45_000L)
                }
                holder.onBind()
                return Unit
            }
            7 -> {
                val controller = target as FullscreenController
                return RotationListener(controller, controller.activity)
            }
            8 -> {
                val controller = target as EpisodeListController
                controller.backCallback.isEnabled = true
                return Unit
            }
            9 -> {
                val s = target as FastScroller
                // Detaches the scroller from its list, then clears the parent's disallow-intercept
                // state so the parent can take touches again.
                s.attached = false
                val rv = s.recyclerView
                rv.removeOnItemTouchListener(s.touchInterceptor)
                rv.removeOnScrollListener(s.scrollListener)
                rv.parent?.requestDisallowInterceptTouchEvent(false)
                s.resetVelocityTracker()
                return Unit
            }
            10 -> {
                val s = target as WebViewScroller
                s.dragging = false
                val wv = s.webView
                wv.setOnTouchListener(null)
                wv.parent?.requestDisallowInterceptTouchEvent(false)
                // The tracker is set to null after recycle so it is not used again once released.
                s.velocityTracker?.recycle()
                s.velocityTracker = null
                return Unit
            }
            11 -> {
                val d = target as SheetDialog
                d.dismiss()
                return Unit
            }
            12 -> {
                val d = target as PanelDialog
                d.dismiss()
                return Unit
            }
            13 -> {
                val h = target as WebViewHost
                return h.currentUrl
            }
            14 -> {
                val a = target as DownloadUploadSettingsActivity
                a.presenter.onConcurrentRowClick()
                return Unit
            }
            15 -> {
                val holder = target as DispatchHolder
                (holder.secondary as CyvaNoEnterView?)?.let {
                    (it.parent as? ViewGroup)?.removeView(it)
                }
                holder.secondary = null
                return Unit
            }
            16 -> {
                val b = target as ImageLoader.Builder
                // The default memory cache the builder makes when none was set.
                return b.build().memoryCache
            }
            17 -> {
                val f = target as BitmapFactoryDecoder
                // runBlocking blocks the calling thread until decoding finishes.
                return runBlocking { f.decode() }
            }
            18 -> {
                val g = target as GifDecoder
                return runBlocking { g.decode() }
            }
            19 -> {
                val l = target as ImageLoader
                return l.diskCache
            }
            20 -> {
                val c = target as Call.Factory
                // Wraps the OkHttp call factory as a Coil network client.
                return c.asNetworkClient()
            }
            21 -> {
                val a = target as App
                return a.serviceOriginCoordinator
            }
            22 -> {
                val r = target as ConsumedTokenStore
                // A private SharedPreferences file, opened through the store's context.
                return r.context.getSharedPreferences("deep_link_replay", Context.MODE_PRIVATE)
            }
            23 -> {
                val t = target as CustomWebTab
                // Once the tab is released there is no scope to hand out, so null is returned.
                if (t.released) return null
                return ContextScopeHolder(t.context, t.scope)
            }
            24 -> {
                val b = target as SheetWatchRoomJoinBinding
                val s = b.watchJoinCode
                val et = s.inputField
                et.requestFocus()
                // Puts the cursor at the end of the text, or at 0 when the text is null, before
                // asking for the keyboard. If the input service is missing, no keyboard is
                // requested.
                et.setSelection(et.text?.length ?: 0)
                ContextCompat.getSystemService(s.context, InputMethodManager::class.java)
                    ?.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
                return Unit
            }
            25 -> {
                val s = target as StackFlowCarouselView
                // The position is set before updateCards, so the cards are laid out at the target
                // before the next auto-scroll is scheduled.
                s.scrollPosition = s.targetPosition
                s.updateCards()
                s.scheduleAutoScroll()
                return Unit
            }
            26 -> {
                val c = target as BannerPreviewController
                // The cache comes from a Hilt entry point on the application context. Any failure
                // on the way is turned into null.
                return runCatching {
                    val appContext = c.container.context.applicationContext
                    EntryPointAccessors
                        .fromApplication(appContext, BannerPreviewCacheEntryPoint::class.java)
                        .bannerPreviewCache()
                }.getOrNull()
            }
            27 -> {
                val d = target as DanmakuSetup
                return d.danmakuController.settings.enabled
            }
            28 -> {
                val wrapper = target as ATSplashAd
                // Tears down the splash ad and returns whatever the call returns.
                return wrapper.onDestory()
            }
            else -> {
                val ad = target as NativeAd
                return ad.destory()
            }
        }
    }
}
