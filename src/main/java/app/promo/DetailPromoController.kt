/*
 * Shows a promo banner above the video detail tabs and slides the page content down to reveal it,
 * with offsetState as the shared state: currentOffset is the revealed height and maxOffset is its
 * limit. showPromo sizes the banner, makes it visible with an empty clip and queues the image
 * load. tryAutoReveal animates currentOffset up to maxOffset through offsetAnimator and
 * PromoRevealUpdateListener, which call applyOffset on each frame. applyOffset pushes the offset
 * to every view and reports the impression once, on the first full reveal. The PageStateQuery
 * methods let other code ask whether the reveal is active, fully open or fully closed.
 */
package app.promo

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.viewpager2.widget.ViewPager2
import ads.loader.AdPresenter
import app.core.DispatchHolder
import app.callbacks.PageSelectedCallback
import app.callbacks.RevealEndAction
import videodetail.DetailTabsController
import videodetail.DetailStateSupplier
import app.home.LayoutSyncListener
import app.prefs.PromoRewardStore
import app.scroll.PageScrollTracker
import ad.event.AdEventType
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.pelrarix.bwandroidvideo.core.model.adpromo.AdPromo
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailTabKey
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.promo.DetailPromoBannerView
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.promo.DetailPromoContract
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.promo.DetailPromoRevealLayout

/**
 * Serves as both the presenter's view (showPromo and the empty loading and error callbacks) and
 * the PageStateQuery that reports reveal state from offsetState.
 */
class DetailPromoController internal constructor(
	val activity: Activity,
	val bannerView: DetailPromoBannerView,
	val revealLayout: DetailPromoRevealLayout,
	val tabViews: List<View>,
	val pager: ViewPager2,
	internal val content: DetailTabsController,
	val presenter: DetailPromoPresenter,
	val tracker: AdPresenter,
	rewardStore: PromoRewardStore,
	scope: LifecycleCoroutineScope,
	val shouldHideReveal: DetailStateSupplier,
	val isPlayerBusy: DetailStateSupplier,
): DetailPromoContract.View, PageStateQuery {

	/** 当前展示的广告。 */
	var promo: AdPromo? = null
	/** 是否开启头部广告展开。 */
	var isRevealEnabled     = false
	/** 是否正在等待布局回调以尝试自动展开。 */
	var isLayoutListening   = false
	/** 曝光是否已上报（只上报一次）。 */
	var isImpressionSent      = false
	/** 是否已销毁，之后不再展示广告。 */
	var isDismissed            = false
	/** 是否允许自动展开。 */
	var autoRevealEnabled = true

	/** 当前滚动偏移量的状态模型。 */
	val offsetState      = PageScrollTracker()
	/**
	 * Runs the reveal animation started by tryAutoReveal; each animated value goes to
	 * PromoRevealUpdateListener.
	 */
	val offsetAnimator = DispatchHolder(1)
	/**
	 * Eases animation progress in PromoRevealUpdateListener, so the reveal starts fast and slows
	 * near maxOffset.
	 */
	val interpolator      = DecelerateInterpolator(1.5f)
	val gestureTracker  = GestureTracker(activity, tracker, rewardStore, scope)
	/**
	 * One Rect is reset and reused for every banner clipBounds set in applyOffset and showPromo.
	 */
	val clipRect           = Rect()

	val layoutListener       = PageChangeListener(this)
	/** 缓存全局布局监听器，方便 stopLayoutListening 注销。 */
	val globalLayoutListener = LayoutSyncListener(this, 1)
	val pageChangeListener = PageSelectedCallback(this, 3)
	val impressionTracker         = NoPromoState()

	/** 展开未生效时为 true。 */
	override fun isReady(): Boolean = !isRevealActive()
	/** 展开未生效，或广告已完全展开时为 true。 */
	override fun isLoading(): Boolean {
			// While the reveal is active, this is true only at full reveal. With maxOffset 300, an
			// offset of 120 gives false and an offset of 300 gives true.
			if (isRevealActive()) {
				val maxOffset = offsetState.maxOffset
				if (maxOffset <= 0 || offsetState.currentOffset < maxOffset) {
					return false
				}
			}
			return true
		}
	/** 展开未生效，或广告已完全收起时为 true。 */
	override fun isEnabled(): Boolean = !isRevealActive() || offsetState.currentOffset <= 0
	/** 展开已开启、有可展开高度且当前未被要求隐藏。 */
	fun isRevealActive(): Boolean =
		isRevealEnabled  &&  offsetState.maxOffset > 0  &&  !(shouldHideReveal() as Boolean)

	/**
	 * 把当前偏移量应用到展开布局、各标签页视图、横幅裁剪区域和讨论输入栏；
	 * 首次完全展开时上报曝光。
	 */
	fun applyOffset() {
		// The reveal layout and every tab view move down by the offset, so they stay below the
		// revealed banner.
		val offset = offsetState.currentOffset.toFloat()
		revealLayout.translationY = offset
		for (entry in tabViews) {
			entry.translationY = offset
		}
		// The banner is clipped to a height equal to the offset; at offset 200 only its top 200 px
		// show.
		val bannerHeight = offsetState.currentOffset
		val width = bannerView.width
		bannerView.clipBounds = clipRect.apply { set(0, 0, width, bannerHeight) }
		// The discussion input bar moves up by the same offset, which keeps it in place while its
		// tab is pushed down.
		val inputBarOffset = offsetState.currentOffset
		val discussionViewProvider = content.discussionView
		if (discussionViewProvider != null) {
			discussionViewProvider.binding.discussionInputBar.translationY = -inputBarOffset.toFloat()
		}
		// isImpressionSent is set even when promo is null, and hide never clears it, so this
		// controller reports at most once.
		if (offsetState.maxOffset > 0
		&&  offsetState.currentOffset >= offsetState.maxOffset
		&&  !isImpressionSent) {
			isImpressionSent = true
			val shownPromo = promo
			if (shownPromo != null) {
				tracker.recordPromoImpression(AdEventType.IMPRESSION, shownPromo.id)
			}
		}
	}

	/** 停止等待布局回调并注销全局布局监听。 */
	fun stopLayoutListening() {
		isLayoutListening = false
		// The check skips removal on an observer that is no longer alive, because removing a
		// listener from one throws.
		revealLayout.viewTreeObserver.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(globalLayoutListener)
	}

	/** 条件满足且当前标签页已滚动到顶部时，以动画把头部广告区域完全展开。 */
	fun tryAutoReveal() {
		// Auto reveal runs only while a layout callback is awaited, the promo is not dismissed,
		// there is height to reveal, nothing asks to hide it, the player is not busy and auto
		// reveal is allowed.
		if (!isLayoutListening
		|| isDismissed
		|| offsetState.maxOffset <= 0
		|| shouldHideReveal() as Boolean
		|| isPlayerBusy() as Boolean
		|| !autoRevealEnabled) {
			return
		}
		// Listening stops before the scroll checks, so a tab that is not at its top cancels auto
		// reveal instead of retrying it on a later layout.
		stopLayoutListening()
		// A missing tab item or a tab other than detail or discussion ends the method without
		// revealing.
		val tabKey = content.tabItems.getOrNull(content.currentIndex)?.tab?.key
		when (tabKey) {
			DetailTabKey.DETAIL -> {
				val listView = content.recyclerView ?: return
				// A list that can still scroll up is not at its top, so revealing now would shift
				// content the user has scrolled into.
				if (listView.canScrollVertically(-1)) {
					return
				}
			}
			DetailTabKey.DISCUSSION -> {
				val pageRoot = content.discussionView ?: return
				if (pageRoot.binding.discussionList.canScrollVertically(-1)) {
					return
				}
			}
			else -> return
		}
		val currentOffset = offsetState.currentOffset
		val maxOffset = offsetState.maxOffset
		if (currentOffset < maxOffset
		&&  maxOffset > 0
		&&  currentOffset != maxOffset) {
			// Duration scales with the distance left, with 250 ms for a full reveal and 80 ms as
			// the floor. With maxOffset 400 and offset 100: 300 * 250 / 400 = 187 ms; at offset
			// 390: 6 ms, raised to 80 ms.
			val duration    = kotlin.math.max(kotlin.math.abs(maxOffset - currentOffset) * 250L / offsetState.maxOffset, 80L)
			// The update listener divides each animated value by this duration to get its
			// progress, and it eases from the start offset to maxOffset.
			offsetAnimator.animateTo(duration, 0f, PromoRevealUpdateListener(currentOffset, maxOffset, this, duration), RevealEndAction(this, maxOffset, 2))
		}
	}

	/** 收起并隐藏头部广告：停止等待布局、关闭展开并清零偏移。 */
	fun hide() {
		stopLayoutListening()
		// Turning reveal off first makes isRevealActive false, so the page state queries report
		// the reveal as inactive.
		isRevealEnabled = false
		offsetState.currentOffset = 0
		// Applying zero resets the translations, the clip and the input bar before the banner is
		// hidden.
		applyOffset()
		bannerView.visibility = View.GONE
	}

	/**
	 * Loading and error callbacks have no effect here; only showPromo changes the banner.
	 */
	override fun hideLoading() {}

	override fun showError(message: String) {}

	override fun showLoading() {}

	/** 记录广告，按广告尺寸调整横幅，先清零裁剪再加载广告图。 */
	override fun showPromo(promo: AdPromo) {
		// Once dismissed, new promos are ignored and the banner stays as it is.
		if (isDismissed) return
		this.promo = promo
		val incomingWidth   = promo.width
		val incomingHeight  = promo.height
		// Layout is requested only when the promo's size differs from the banner's current aspect.
		if (incomingWidth  != bannerView.aspectWidth
		||  incomingHeight != bannerView.aspectHeight) {
				bannerView.aspectWidth   = incomingWidth
				bannerView.aspectHeight  = incomingHeight
				bannerView.requestLayout()
		}
		bannerView.clipBounds = clipRect.apply { set(0, 0, 0, 0) }  // 先清零裁剪
		// The banner is visible but clipped to nothing, so none of it shows until applyOffset
		// widens the clip.
		bannerView.setVisibility(View.VISIBLE)
		SingletonImageLoader.get(bannerView.context).enqueue(
			ImageRequest.Builder(bannerView.context)
				.data(promo.imageUrl)
				.target(bannerView)
				.listener(ImageLoadListener(this))
				.build()
		)
	}

}
