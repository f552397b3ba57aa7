/*
 * Reacts to view layout changes for about a dozen unrelated screens, chosen by `kind`. Most
 * branches compare the new bounds with the old ones, and act only when the width or height really
 * changed. Several branches post their work to a view instead of running it at once, so that it
 * runs after the current layout pass. The danmaku branch recomputes row count, drops overlays that
 * no longer fit, and rebuilds per-row free times from each moving item's edge and speed.
 */
package app.tellato

import android.view.View
import app.danmaku.DanmakuLayout
import app.danmaku.DanmakuController
import app.danmaku.DanmakuVisibilityFilter
import app.filters.InternalSpecial
import logging.ErrorSink
import app.core.ContainerMarker
import app.videodetail.layout.PlayerLayoutHelper
import app.tellato.detail2.TellaToDetailChromeController
import app.tellato.detail2.TellaToDetailPanel
import app.promo.DetailPromoController
import app.home.channel.BannerAmbientLoader
import app.videodetail.episodes.DeferredAction
import app.ui.image.ImageTarget
import app.detail.binding.SourcesSectionView
import app.home.recommend.RankingViewHolder
import app.util3.AppUtils
import app.common.helpers.Helpers
import app.ui.RequestDefaults
import com.google.android.material.carousel.CarouselLayoutManager
import com.pelrarix.bwandroidvideo.databinding.ActivityTaskCenterBinding
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.TaskCenterActivity

class LayoutChangeDispatcher(
    private val target: Any,
    private val kind: Int,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        when (kind) {
            0 -> {
                val controller = target as TellaToFeedController
                // Nothing is scheduled once the first show is no longer pending.
                if (controller.pendingFirstShow) {
                    controller.recyclerView.post(DelayedRunnable(controller, 1))
                }
            }

            1 -> {
                val viewHolder = target as TellaToFeedViewHolder
                val widthChanged = (right - left) != (oldRight - oldLeft)
                val heightChanged = (bottom - top) != (oldBottom - oldTop)
                if (widthChanged || heightChanged) {
                    val layoutHelper = viewHolder.layoutHelper
                    // Posting to the player view delays the action until the current layout has
                    // finished.
                    layoutHelper.binding.player.post(FlagRunnable(layoutHelper, 0))
                }
            }

            2 -> {
                val activity = target as TaskCenterActivity
                val newHeight = bottom - top
                val oldHeight = oldBottom - oldTop
                if (newHeight != oldHeight) {
                    val binding = activity.binding as ActivityTaskCenterBinding
                    val fillerParams = binding.tcTopFiller.layoutParams
                    if (fillerParams == null) {
                        throw NullPointerException(
                            "null cannot be cast to non-null type android.view.ViewGroup.LayoutParams"
                        )
                    }
                    val fillerView = binding.tcTopFiller
                    // The filler takes the observed view's new height, so the content below it
                    // keeps its place.
                    fillerParams.height = view.height
                    fillerView.layoutParams = fillerParams
                }
            }

            3 -> {
                val controller = target as DetailPromoController
                val newHeight = bottom - top
                val oldHeight = oldBottom - oldTop
                if (newHeight != oldHeight && controller.isRevealEnabled) {
                    val state = controller.offsetState
                    // The check records whether the offset was fully revealed at the old maximum.
                    // If it was, the offset snaps to the new banner height. If it was not, it
                    // resets to 0. The running animator is released first so that it cannot
                    // overwrite the new offset.
                    val wasPlaying = state.maxOffset > 0 && state.currentOffset >= state.maxOffset
                    controller.offsetAnimator.release()
                    state.maxOffset = controller.bannerView.height.coerceAtLeast(0)
                    val newMax = state.maxOffset
                    state.currentOffset = state.currentOffset.coerceIn(0, newMax)
                    val nextOffset = if (wasPlaying) newMax else 0
                    state.currentOffset = nextOffset.coerceIn(0, newMax)
                    controller.applyOffset()
                    controller.tryAutoReveal()
                }
            }

            4 -> {
                val loader = target as BannerAmbientLoader
                val widthChanged = (right - left) != (oldRight - oldLeft)
                val heightChanged = (bottom - top) != (oldBottom - oldTop)
                if ((widthChanged || heightChanged) && loader.banner != null) {
                    val ambient = loader.ambientView
                    // The banner is reloaded only when the ambient view's size differs from the
                    // size the loader last used. A layout change that ends at the same size
                    // triggers no reload.
                    if (ambient.width != loader.viewWidth || ambient.height != loader.viewHeight) {
                        loader.loadBanner()
                    }
                }
            }

            5 -> {
                val imageTarget = target as ImageTarget
                if ((right - left) != (oldRight - oldLeft)) {
                    // Only a width change clears the image. Height-only changes are ignored.
                    ImageTarget.clear(imageTarget.imageView)
                }
            }

            6 -> {
                val view2 = target as SourcesSectionView
                if ((right - left) != (oldRight - oldLeft)) {
                    view2.fitHintText()
                }
            }

            7 -> {
                val viewHolder = target as RankingViewHolder
                val width = right - left
                // The width is compared with the stored `pageSize`, not with the old bounds. This
                // means the first layout also sets it, and the pager height is then refitted for
                // the current page.
                if (width != viewHolder.pageSize) {
                    viewHolder.pageSize = width
                    viewHolder.updatePagerHeight(viewHolder.binding.pager.currentItem)
                }
            }

            8 -> {
                val controller = target as DanmakuController
                val oldWidth = oldRight - oldLeft
                val oldHeight = oldBottom - oldTop
                // The first layout, where the old size is zero, is ignored. Only a real resize of
                // an already laid-out view goes on.
                if (oldWidth > 0 && oldHeight > 0 &&
                    ((right - left) != oldWidth || (bottom - top) != oldHeight)
                ) {
                    val displayView = controller.view
                    if (displayView.isPrepared) {
                        var layoutCount = 0
                        val viewWidth = displayView.width
                        val viewHeight = displayView.height
                        if (viewWidth > 0 && viewHeight > 0) {
                            val fontTextSize = controller.textSize
                            var rowLimit = controller.settings.rows
                            if (rowLimit < 1) rowLimit = 1
                            val availableHeight = viewHeight.toFloat() - controller.rowHeight
                            var topInset = controller.lineGap
                            // The number of rows is the usable height divided by the line gap, at
                            // least 1 and at most the configured limit. For example, height 600
                            // with `rowHeight` 40 leaves 560. Dividing by a gap of 56 gives 10,
                            // and a limit of 8 yields 8 rows.
                            val rows = minOf(
                                rowLimit,
                                maxOf(1, (availableHeight / topInset).toInt()),
                            )
                            controller.resizeRows(rows)
                            val renderTime = controller.clock.position
                            // Overlays are filtered twice: first with `InternalSpecial` at the
                            // current render time, then with the visibility filter against the new
                            // line gap and row count.
                            controller.specialDanmakus.removeAll(
                                InternalSpecial(renderTime, 1)
                            )
                            val rowCount = controller.rowTimes.size
                            controller.specialDanmakus.removeAll(
                                DanmakuVisibilityFilter(controller, topInset, rowCount)
                            )
                            val paint = controller.textPaint
                            paint.textSize = fontTextSize

                            val layouts = controller.specialDanmakus.map { danmaku ->
                                val progress = ((renderTime - danmaku.time).toFloat() / danmaku.translationDuration).coerceIn(
                                    0.0f,
                                    1.0f,
                                )
                                val x = Helpers.lerp(danmaku.endX, danmaku.beginX, progress, danmaku.beginX)
                                val baseWidth = danmaku.paintWidth
                                val paintWidth = if (baseWidth > 0.0f) baseWidth else {
                                    val text = danmaku.text?.toString().orEmpty()
                                    paint.measureText(text)
                                }
                                // `speedX` is horizontal distance per unit of the clock's time. It
                                // is negative when `endX` lies to the right of `beginX`.
                                val speedX = (danmaku.beginX - danmaku.endX) / danmaku.translationDuration
                                // The item's `beginY` is mapped back to a row index by removing
                                // `rowHeight` and half the slack between the gap and the scaled
                                // text size, then dividing by the gap and rounding.
                                val lineIndex = AppUtils.roundFloatToInt(
                                    (danmaku.beginY - controller.rowHeight -
                                        (topInset - danmaku.textSize * 1.19336f) / 2.0f) / topInset
                                )
                                // The loop below reads these values back: `x` as the right edge,
                                // `y` as the speed, and `type` as the row index.
                                DanmakuLayout(
                                    x + paintWidth,
                                    speedX,
                                    lineIndex,
                                )
                            }

                            // With a text size of 40 and a width of 1080, this is (480 + 1080) /
                            // 8000 = 0.195.
                            val speedFactor = (fontTextSize * 12.0f + viewWidth.toFloat()) / 8000.0f
                            val maxDelay = controller.textPadding
                            // Row times are rebuilt from scratch, so rows whose items were
                            // filtered out become free at once.
                            controller.rowTimes.fill(0L)

                            // Each row becomes free once its last danmaku no longer overlaps a new one
                            for (danmaku in layouts) {
                                val size = controller.rowTimes.size
                                val type = danmaku.type
                                // Items with a row index out of range, or a speed or edge that is
                                // not positive, leave their row untouched.
                                if (type >= 0 && type < size && !(danmaku.y <= 0.0f) && !(danmaku.x <= 0.0f)) {
                                    // This is the time until the item's right edge, plus padding,
                                    // has fully entered the view. For example, (1200 + 20 - 1080)
                                    // / 0.5 = 280.
                                    val delayToViewport = ((danmaku.x + maxDelay - viewWidth.toFloat()) / danmaku.y).coerceAtLeast(
                                        0.0f,
                                    )
                                    // This term applies only when a new item at `speedFactor`
                                    // would move faster than this one. It then adds the time the
                                    // new item would need to catch up from the left edge.
                                    val delayScaled = if (speedFactor > danmaku.y) {
                                        ((speedFactor - danmaku.y) * danmaku.x / danmaku.y - (viewWidth.toFloat() - danmaku.x - maxDelay)) /
                                            speedFactor
                                    } else 0.0f
                                    val requiredDelay = maxOf(delayToViewport, delayScaled).coerceAtLeast(0.0f)
                                    val availableTime = renderTime + requiredDelay.toLong()
                                    val slots = controller.rowTimes
                                    // Each row keeps the latest time among its items, so it
                                    // becomes free when the slowest-clearing item allows it.
                                    if (availableTime > slots[type]) {
                                        slots[type] = availableTime
                                    }
                                }
                            }

                            // This count stays 0 when the view has no size yet.
                            layoutCount = layouts.size
                        }

                        ErrorSink.log("Danmaku")
                        // The old and new sizes and the rebuilt count are passed on, whether or
                        // not the relayout ran.
                        ContainerMarker.update(oldWidth, oldHeight, right - left, bottom - top, layoutCount)
                        RequestDefaults.DEFAULT_FLAGS
                    }
                }
            }

            // This runs on every layout pass, with no check on size.
            9 -> (target as TellaToDetailChromeController).adjustBottomMargin()

            10 -> {
                val panel = target as TellaToDetailPanel
                val newHeight = bottom - top
                val oldHeight = oldBottom - oldTop
                if (newHeight != oldHeight) {
                    panel.updateScrimHeight()
                }
            }

            11 -> {
                val manager = target as CarouselLayoutManager
                val boundsUnchanged = left == oldLeft &&
                    top == oldTop &&
                    right == oldRight &&
                    bottom == oldBottom
                if (!boundsUnchanged) {
                    // Any change of position or size, including a pure move, schedules the
                    // deferred carousel update.
                    view.post(DeferredAction(manager, 10))
                }
            }

            else -> {
                // Any `kind` above 11, or below 0, reaches this branch.
                val layoutHelper = target as PlayerLayoutHelper
                val newHeight = bottom - top
                val oldHeight = oldBottom - oldTop
                if (newHeight != oldHeight) {
                    val updateAction = DeferredAction(layoutHelper, 11)
                    layoutHelper.root.post(updateAction)
                }
            }
        }
    }
}
