/*
 * Packages a kind code as a one-argument function, so one class can serve as many small callbacks,
 * predicates, mappers and key builders. Each call casts the argument to the type its kind expects,
 * throwing ClassCastException on a mismatch. It then returns a constant, a value derived from the
 * argument, or Unit. Any other kind attaches fling, gesture lock and edge overscroll handling to a
 * RecyclerView or IosNestedScrollView. Each view it sets up gets a ViewGroupHolder tag, so later
 * calls on that view do nothing.
 */
package app.tellato

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.RecyclerView
import app.home.indicator.GestureDirectionListener
import app.media.helpers.AppUtils
import app.notice.ActionRunnable
import app.overscroll.EdgeOverscrollConfig
import app.overscroll.FastScroller
import app.overscroll.PullRefreshController
import app.overscroll.ScrollDirection
import app.overscroll.ScrollFlingListener
import app.overscroll.ScrollTargets
import app.overscroll.ViewGroupHolder
import app.playback2.HlsUrlDetector
import app.ui.applyFlatEdgeEffect
import app.tellato.detail2.TellaToHost
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.BannerItem
import com.pelrarix.bwandroidvideo.core.model.HomeSection
import com.pelrarix.bwandroidvideo.core.model.RecommendStyle
import com.pelrarix.bwandroidvideo.core.model.danmaku.ThirdDanmakuPlaySource
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.ui.common.scroll.IosNestedScrollView
import playlist.PlaylistAction
import java.io.File

// Runs one of several small one-argument actions, selected by [kind].
class SwitchFunction1(
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Builds a kind 19 instance, which accepts a String or null and returns Unit.
     */
    constructor(host: TellaToHost) : this(19)

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // Here, as in kinds 1 to 5, 11, 12, 16, 19, 20, 25 and 28, the cast only checks
                // the argument's type, and the result is a fixed false or Unit.
                value as TellaToItem
                return false
            }
            1 -> {
                value as String?
                return false
            }
            2 -> {
                value as String
                return Unit
            }
            3 -> {
                value as TellaToItem
                return false
            }
            4 -> {
                value as TellaToItem
                return false
            }
            5 -> {
                value as Int
                return Unit
            }
            6 -> {
                value as TellaToItem
                // Builds a key from series id, reason and episode index, using "-" for an empty
                // reason. Series 42 with an empty reason and episode 3 gives "42:-:3".
                return "${value.seriesId}:${value.recommendReason.ifEmpty { "-" }}:${value.rawEpisodeIndex}"
            }
            7 -> {
                // Gives two lowercase hex digits, with a negative byte printed as its unsigned
                // value: 10 gives "0a" and -1 gives "ff".
                return "%02x".format(value as Byte)
            }
            8 -> {
                value as Int
                // Returns a Double, so 100 gives 80.0.
                return value * 0.8
            }
            9 -> {
                value as Int
                // Linear map to a Double: 0 gives 102.0 and 100 gives 162.0.
                return 102.0 + value * 0.6
            }
            10 -> {
                value as String
                // True when the detector recognises any stream type in the URL, false when it
                // returns null.
                return HlsUrlDetector.detectStreamType(value) != null
            }
            11 -> {
                value as PlaylistAction
                return Unit
            }
            12 -> {
                value as Long
                return Unit
            }
            13 -> {
                value as String
                return value.trim()
            }
            14 -> {
                value as String
                // True for any non-empty string, including whitespace only, since nothing is
                // trimmed here.
                return value.length > 0
            }
            15 -> {
                value as View
                // True unless the view's visibility equals 8.
                return !(value.getVisibility() == 8)
            }
            16 -> {
                value as BannerItem
                return Unit
            }
            17 -> {
                return (value as ThirdDanmakuPlaySource).from
            }
            18 -> {
                value as HomeSection
                return value.recommendId
            }
            19 -> {
                value as String?
                return Unit
            }
            20 -> {
                value as String?
                return Unit
            }
            21 -> {
                value as HomeSection
                // True only when the raw style maps to RANKING_RECOMMEND.
                return RecommendStyle.fromRaw(value.style) == RecommendStyle.RANKING_RECOMMEND
            }
            22 -> {
                value as HomeSection
                // Same mapping as kind 18, and kind 23 likewise repeats kind 21.
                return value.recommendId
            }
            23 -> {
                value as HomeSection
                return RecommendStyle.fromRaw(value.style) == RecommendStyle.RANKING_RECOMMEND
            }
            24 -> {
                value as HomeSection
                return value.recommendId
            }
            25 -> {
                value as OnBackPressedCallback
                return Unit
            }
            26 -> {
                value as Map.Entry<*, *>
                // A null key or value prints as "null", so an entry from a to null gives "a:
                // null".
                return "${value.key as String?}: ${value.value as String?}"
            }
            27 -> {
                value as File
                // False for directories and for paths that do not exist.
                return value.isFile
            }
            28 -> {
                value as Boolean
                return Unit
            }
            else -> {
                value as View
                // A View that is neither a RecyclerView nor an IosNestedScrollView is left
                // unchanged.
                val scrollTargetView = value as? RecyclerView
                var controller: PullRefreshController? = null
                if (scrollTargetView != null) {
                    val directionRuleScrollTargets: ScrollDirection = ScrollDirection.BOTH
                    val holderDirectionRuleScrollTarget = scrollTargetView.getTag(R.id.mint_scroll_handler_holder)
                    val currentSettingsSpecialScrollHolderDir = holderDirectionRuleScrollTarget as? ViewGroupHolder
                    // A ViewGroupHolder tag means this view is already set up; setup only runs
                    // when that tag is absent.
                    if (currentSettingsSpecialScrollHolderDir == null) {
                        val scrollTarget = ScrollTargets.describeScroll(scrollTargetView)
                        // The plan says whether fling handling is needed, which edge direction to
                        // overscroll, and whether to lock gesture direction. All three come from
                        // the view's scroll description with both directions allowed.
                        val (needFling, edgeDir, ruleDirLock) = AppUtils.resolveScrollPlan(scrollTarget, directionRuleScrollTargets)
                        // If the plan needs none of these, no tag is set and the next call repeats
                        // this check.
                        if (needFling || edgeDir != ScrollDirection.NONE || ruleDirLock || ruleDirLock) {
                            val result = ViewGroupHolder(scrollTargetView)
                            scrollTargetView.applyFlatEdgeEffect()
                            if (needFling) {
                                // An existing fling listener is kept rather than replaced.
                                if (scrollTargetView.onFlingListener == null) {
                                    scrollTargetView.onFlingListener = ScrollFlingListener(scrollTargetView)
                                }
                            }
                            if (ruleDirLock) {
                                scrollTargetView.addOnItemTouchListener(GestureDirectionListener(scrollTargetView))
                            }
                            if (edgeDir != ScrollDirection.NONE) {
                                // The drag and bounce flags both come from the edge direction; the
                                // first value is read from a dimension resource.
                                val mConfig = EdgeOverscrollConfig(
                                    scrollTargetView.resources.getDimensionPixelSize(2131167856),
                                    edgeDir.dragFlags(),
                                    10,
                                    64,
                                    edgeDir.bounceFlags(),
                                    edgeDir.dragFlags(),
                                    edgeDir.bounceFlags(),
                                )
                                val edgeOverscrollCtx = PullRefreshController(scrollTargetView, mConfig, null)
                                FastScroller(scrollTargetView, edgeOverscrollCtx, mConfig, null, null, null).attach()
                            }
                            // The tag is set last, so the view is marked as set up only after
                            // every needed part is installed.
                            scrollTargetView.setTag(R.id.mint_scroll_handler_holder, result)
                        }
                    }
                } else if (value is IosNestedScrollView) {
                    val scrollTarget = value as IosNestedScrollView
                    val holderDirectionRuleScrollTarget: ScrollDirection = ScrollDirection.BOTH
                    val fingerprintDirectionRuleScrollTargets = scrollTarget.getTag(R.id.mint_scroll_handler_holder)
                    if ((fingerprintDirectionRuleScrollTargets as? ViewGroupHolder) == null) {
                        val currentSettingsSpecialScrollSensitiveHeadersHeaders = ScrollTargets.describeScroll(scrollTarget)
                        // For the nested scroll view only the edge direction of the plan is used.
                        val (_, edgeDir, _) =
                            AppUtils.resolveScrollPlan(currentSettingsSpecialScrollSensitiveHeadersHeaders, holderDirectionRuleScrollTarget)
                        if (edgeDir != ScrollDirection.NONE) {
                            // The view's own overscroll mode is set to 2 before the custom
                            // controller is installed.
                            scrollTarget.setOverScrollMode(2)
                            val controller2 = EdgeOverscrollConfig(
                                scrollTarget.resources.getDimensionPixelSize(2131167856),
                                edgeDir.dragFlags(),
                                10,
                                64,
                                edgeDir.bounceFlags(),
                                edgeDir.dragFlags(),
                                edgeDir.bounceFlags(),
                            ).let { config ->
                                PullRefreshController(scrollTarget, config, null).apply {
                                    // Once the controller settles, an ActionRunnable of kind 9,
                                    // bound to the view and this controller, runs.
                                    onSettled = ActionRunnable(scrollTarget, this, 9)
                                }
                            }
                            // The view gets the controller and the tag only when tryAcquire
                            // succeeds. On failure nothing is tagged, so a later call builds a new
                            // controller and tries again.
                            if (controller2.tryAcquire()) {
                                scrollTarget.overscrollHandler = controller2
                                controller = controller2
                            }
                            controller?.let {
                                val result = ViewGroupHolder(scrollTarget)
                                scrollTarget.setTag(R.id.mint_scroll_handler_holder, result)
                            }
                        }
                    }
                }
            }
        }
        return Unit
    }
}
