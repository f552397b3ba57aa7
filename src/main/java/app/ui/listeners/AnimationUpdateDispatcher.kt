/*
 * Routes each animation frame from a ValueAnimator to one of fifteen unrelated targets, chosen by
 * the integer kind fixed at construction. Every branch casts target to the type its kind expects.
 * It reads either animatedValue (cast to Float) or animatedFraction and writes it into a field of
 * the target, then triggers a redraw, a manual relayout or a callback. The dispatcher keeps no
 * state beyond the target and kind pair. A target that does not match its kind throws
 * ClassCastException on the first frame, and any kind outside 0 to 14 falls through to the
 * membership header branch.
 */
package app.ui.listeners

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import app.danmaku.DanmakuController
import app.detail.binding.HeatTrendChartView
import app.home.CollapsingHeaderController
import app.overlay.OverlayController
import app.overscroll.PullRefreshController
import app.player.LoadingBarsDrawer
import com.pelrarix.bwandroidvideo.ui.common.refresh.CapsuleRefreshHeaderView
import com.pelrarix.bwandroidvideo.ui.common.widget.IosSwitchButton
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.ambient.BannerAmbientView
import com.pelrarix.bwandroidvideo.ui.feature.membership.views.MembershipHeroHeader
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWFullscreenBottomBar
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.PlayerProgressBarView
import kotlin.math.abs
import kotlin.math.roundToInt
import ui.slider.VerticalSlider
import video.player.holder.PlayerHolder
import cyvano.transition.AlphaColorSpan
import cyvano.transition.CyvaNoEnterView

/**
 * 动画更新监听分发器。
 *
 * 按 `kind` 把每帧的 `onAnimationUpdate` 转到捕获的目标对象，
 * 写入对应的动画属性并触发重绘或布局。
 */
class AnimationUpdateDispatcher(
    val target: Any,
    val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Shortcut for the pull-to-refresh bounce that fixes kind to 5, so the controller cannot be
     * paired with a wrong kind.
     */
    constructor(controller: PullRefreshController) : this(controller, 5)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Kinds that read animatedValue need an animator built with float values. Kinds 6 and 7
        // and the else branch read animatedFraction, so they work whatever values the animator
        // carries.
        when (kind) {
            /** 下拉图标淡入：写入图标 alpha。 */
            0 -> with(target as DropdownIconDelegate) {
                endIconView.alpha = animation.animatedValue as Float
            }
            /** 首页头部折叠：推进 `applyTranslation(v)`。 */
            1 -> with(target as CollapsingHeaderController) {
                applyTranslation(animation.animatedValue as Float)
            }
            /** 环境色交叉淡化：推进 `crossfadeProgress`，然后 `invalidate()`。 */
            2 -> with(target as BannerAmbientView) {
                crossfadeProgress = animation.animatedValue as Float
                invalidate()
            }
            /** 下拉刷新头相位动画：推进 `animationPhase`，然后 `invalidate()`。 */
            3 -> with(target as CapsuleRefreshHeaderView) {
                animationPhase = animation.animatedValue as Float
                invalidate()
            }
            /** 活跃度曲线绘制：设置 `progress`，然后 `invalidate()`。 */
            4 -> with(target as HeatTrendChartView) {
                progress = animation.animatedValue as Float
                invalidate()
            }
            /** 下拉刷新回弹：同步位移并通知回调刷新进度。 */
            5 -> with(target as PullRefreshController) {
                val v = animation.animatedValue as Float
                tagHolder.setThumbOffset(this, v)
                // When callback is null, only the offset moves. The same value is passed as
                // progress, so the offset and the reported progress always match.
                callback?.updateRefreshProgress(null, v)
            }
            /** 入场 reveal 进度，取动画分数。 */
            6 -> with(target as CyvaNoEnterView) {
                binding.watchEnterReveal.revealProgress = animation.animatedFraction
            }
            /**
             * 逐字明暗扫光。
             *
             * 峰值位置随动画分数从 -2.4 扫到 `length + 2.4`，
             * 每个字母的亮度随与峰值的距离线性下降，再写入对应 span 的 alpha。
             */
            7 -> with(target as PlayerHolder) {
                val progress = animation.animatedFraction
                val length = (p1 as CharSequence).length
                val centerBoost = 4.8f
                // With length 5, progress 0.5 gives center (5 + 4.8) * 0.5 - 2.4 = 2.5, so letters
                // 2 and 3 sit 0.5 away from the peak and are the brightest.
                val center = (length + centerBoost) * progress - 2.4f
                val spans = p2 as Array<AlphaColorSpan>
                for (i in 0 until length) {
                    // 每字母的强度随与中心峰值点距离下降为零
                    val distance = abs(i - center)
                    // Dividing by 2.4 makes the lit band 2.4 letters wide on each side. A distance
                    // of 1.2 gives intensity 0.5 and alpha (191 * 0.5 + 64).toInt() = 159.
                    val intensity = (1f - distance / 2.4f).coerceIn(0f, 1f)
                    // 底部 ~25% alpha，峰值 100% alpha
                    val alpha = (191 * intensity + 64).toInt()
                    // spans must hold at least length entries, one for each character of p1, or
                    // this index goes out of bounds.
                    spans[i].alpha = alpha
                }
                (p0 as TextView).invalidate()
            }
            /** 弹幕可见度过渡：写入 `alpha`，然后 `applyOpacity()`。 */
            8 -> with(target as DanmakuController) {
                alpha = animation.animatedValue as Float
                applyOpacity()
            }
            /** 滑块强调系数：写入 `emphasis`，然后 `invalidate()`。 */
            9 -> with(target as VerticalSlider) {
                emphasis = animation.animatedValue as Float
                invalidate()
            }
            /** 开关滑块位置：写入 `thumbPosition`，然后 `invalidate()`。 */
            10 -> with(target as IosSwitchButton) {
                thumbPosition = animation.animatedValue as Float
                invalidate()
            }
            /**
             * 全屏底条过渡：同步 `animProgress` 并刷新 alpha 状态，
             * 已布局且可见时按进度重新测量并摆放中间的条。
             */
            11 -> with(target as BWFullscreenBottomBar) {
                val v = animation.animatedValue as Float
                animProgress = v
                applyAlphaState()
                val barFrame = findViewById<View>(2131362321)
                // Skips the manual relayout while the bar is missing or gone, or before this view
                // has had its first layout pass.
                if (barFrame != null && barFrame.visibility != View.GONE && isLaidOut) {
                    // Width interpolates only when the danmaku bar is not separate and
                    // expandedWidth exceeds collapsedWidth; collapsed 100 and expanded 300 at
                    // progress 0.5 give 200. Otherwise the width is the full expanded width, or it
                    // stays fixed at collapsedWidth.
                    val finalW = if (separateDanmakuBar) expandedWidth.roundToInt() else {
                        if (expandedWidth > collapsedWidth)
                            ((expandedWidth - collapsedWidth) * animProgress + collapsedWidth).roundToInt()
                        else collapsedWidth
                    }
                    // Measures and lays out the child directly on every frame instead of
                    // requesting layout. EXACTLY specs make it exactly finalW by barHeight, placed
                    // from leftGroupWidth and barTop.
                    barFrame.measure(
                        View.MeasureSpec.makeMeasureSpec(finalW, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(barHeight, View.MeasureSpec.EXACTLY),
                    )
                    barFrame.layout(leftGroupWidth, barTop, finalW + leftGroupWidth, barHeight + barTop)
                }
            }
            /** 加载条相位推进：写入 `phase`，然后调用 `provider` 重绘。 */
            12 -> with(target as LoadingBarsDrawer) {
                phase = animation.animatedValue as Float
                onUpdate.invoke()
            }
            /** 进度条游标缩放：写入 `animFraction`，然后 `invalidate()`。 */
            13 -> with(target as PlayerProgressBarView) {
                animFraction = animation.animatedValue as Float
                invalidate()
            }
            /** 覆盖层淡入：每帧写入 0..255 的 alpha 并记录进度。 */
            14 -> with(target as OverlayController) {
                val v = animation.animatedValue as Float
                // Scales the 0..1 value to 0..255 with truncation, so 0.5 gives 127 rather than
                // 128.
                scrim.alpha = (255f * v).toInt()
                fadeProgress = v
            }
            /** 会员头部配色插值：逐个色值 `ArgbEvaluator.evaluate` 后更新渐变。 */
            else -> with(target as MembershipHeroHeader) {
                val v = animation.animatedFraction
                val argb = colorEvaluator
                // Both gradient stops interpolate from startColors to targetColors by the same
                // fraction, and currentColors is written in place before it is handed to the
                // gradient.
                currentColors[0] = argb.evaluate(v, startColors[0], targetColors[0]) as Int
                currentColors[1] = argb.evaluate(v, startColors[1], targetColors[1]) as Int
                gradient.colors = currentColors
            }
        }
    }
}
