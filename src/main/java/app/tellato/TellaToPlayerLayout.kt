/*
 * Places a landscape video picture inside the player view so its centre lands at a set fraction of
 * the root height, then moves two guidelines to follow it. updateLayout fits the video to the
 * player width, clamps the vertical offset so the picture stays inside the player, and applies it
 * as the render offset. It then sets the video-centre guideline and the fullscreen-entry guideline
 * just below the picture. refresh runs updateLayout either at once or after layout, and
 * videoWidth/videoHeight must be set beforehand.
 */
package app.tellato

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.player4.TellaToPlayerController
import app.player4.VideoPlacement
import app.tellato.detail2.TellaToDetailPanel
import com.pelrarix.bwandroidvideo.databinding.ItemTellaToFeedBinding

/**
 * 视频布局管理器：负责竖屏居中、Guideline 定位等逻辑
 */
class TellaToPlayerLayout(
    @JvmField internal val binding: ItemTellaToFeedBinding,
    private val videoCenterRatio: Float,
    internal val controller: TellaToPlayerController,
    /** 返回 true 时跳过布局更新 */
    private val skipCheck: () -> Boolean,
    /** Video sizes remembered per series, when the card belongs to a detail panel. */
    internal val sizeCache: TellaToDetailPanel.SizeCache?
) {
    
    // 视频的原始尺寸
    @JvmField var videoWidth = 0
    @JvmField var videoHeight = 0
    
    var lastItemId: Long? = null
    @JvmField var keepCentered = false
    // 当前应用到播放器的画面纵向偏移
    var renderOffsetY = 0f
    // Player-centre offset used before the root has been laid out
    var fixedOffsetY = 0f
    
    // 上一次估算的视频位置
    private var estimatedLayout = VideoPlacement()

    /**
     * 更新视频布局：Guideline 定位 + 居中偏移
     * @param animate 偏移变化时是否以动画移动加载视图
     */
    fun updateLayout(animate: Boolean) {
        // Both an active skip and an unmeasured player return before any state changes, so
        // estimatedLayout still holds the previous placement.
        if (skipCheck()) return
        val playerView =
            binding.player
        val vw = playerView.width
        val vh = playerView.height
        if (vw <= 0 || vh <= 0) return

        val videoWidthPx = videoWidth
        val videoHeightPx = videoHeight
        val playerWidth = vw
        val playerHeight = vh
        val rootHeight = binding.root.height
        var liveCenterRatio = videoCenterRatio
        // When the player does not fill the root, the root-relative ratio is turned into a
        // player-relative one; for root 2000, ratio 0.4, player top 200 and height 1600, that
        // gives (800 − 200) / 1600 = 0.375.
        if (rootHeight > 0 && playerView.height != rootHeight) {
            liveCenterRatio = (rootHeight.toFloat() * videoCenterRatio - playerView.top) / playerView.height.toFloat()
        }

        // Portrait and unknown sizes keep the default placement, whose offset is still applied
        // below.
        var estimatedPlacement = VideoPlacement.DEFAULT
        if (videoWidthPx > 0 && videoHeightPx > 0) {
            val isLandscapeVideo = videoWidthPx > videoHeightPx
            if (isLandscapeVideo && playerWidth > 0 && playerHeight > 0) {
                // The video fills the player width, and its height is capped at the player height;
                // a 1920×1080 video in a 1080×1920 player renders 607.5 px tall.
                val renderedHeight = (playerWidth.toFloat() * videoHeightPx.toFloat() / videoWidthPx.toFloat()).coerceAtMost(playerHeight.toFloat())
                val playerCenterY = playerHeight.toFloat() / 2f
                val clampedCenterRatio = liveCenterRatio.coerceIn(0f, 1f)
                val desiredCenterY = clampedCenterRatio * playerHeight.toFloat()
                val maxOffsetY = (playerHeight.toFloat() - renderedHeight) / 2f
                // The shift is clamped to half the spare height; with ratio 0.375, the desired
                // centre 720 minus the player centre 960 gives −240, which is inside ±656.25, and
                // the bottom is 960 − 240 + 303.75 = 1023.75.
                val targetOffsetY = (desiredCenterY - playerCenterY).coerceIn(-maxOffsetY, maxOffsetY)
                val paddedHeight = renderedHeight / 2f
                val videoBottom = playerCenterY + targetOffsetY + paddedHeight
                estimatedPlacement = VideoPlacement(
                    offsetY = targetOffsetY,
                    videoBottom = videoBottom,
                    renderedHeight,
                )
            }
        }
        // The comparison must run before estimatedLayout is replaced, because it decides whether
        // the loading view animates.
        val isOffsetChanged = estimatedLayout.offsetY != estimatedPlacement.offsetY
        estimatedLayout = estimatedPlacement
        // 应用 renderOffsetY（仅视频画面居中）
        renderOffsetY = estimatedPlacement.offsetY
        binding.player.setRenderOffsetY(renderOffsetY)
        // 计算视频画面中心（包含 renderOffsetY）
        val renderedCenterY = binding.player.top.toFloat() + binding.player.height.toFloat() / 2f + renderOffsetY
        val currentCenterY = binding.root.height.toFloat() / 2f
        // 画面中心与根布局中心重合时使用百分比居中（null），否则使用固定起始位置
        val targetPercent = if (renderedCenterY == currentCenterY) null else renderedCenterY.toInt()
        
        // 仅在偏移变化时执行动画
        val shouldAnimate = animate && isOffsetChanged
        
        val layoutParams = binding.videoCenterGuide.layoutParams as ConstraintLayout.LayoutParams
        
        val newPercent: Float
        val newBegin: Int
        
        // A ConstraintLayout guideline uses either a percent or a begin, so the unused one is set
        // to −1.
        if (targetPercent == null) {
            newPercent = 0.5f
            newBegin = -1
        } else {
            newPercent = -1f
            newBegin = targetPercent
        }
        
        // The layout params are reassigned only on change, which avoids an extra layout pass on
        // every call.
        if (layoutParams.guidePercent != newPercent || layoutParams.guideBegin != newBegin) {
            val targetRootHeight = binding.root.height
            // The old guideline position is turned into pixels from whichever mode was active.
            val oldPosition = if (layoutParams.guidePercent >= 0f) {
                targetRootHeight * layoutParams.guidePercent
            } else {
                layoutParams.guideBegin.toFloat()
            }
            
            val newPosition = if (targetPercent != null) targetPercent.toFloat() else targetRootHeight * 0.5f
            
            layoutParams.guidePercent = newPercent
            layoutParams.guideBegin = newBegin
            binding.videoCenterGuide.layoutParams = layoutParams
            
            if (shouldAnimate && targetRootHeight > 0) {
                // The loading view starts shifted back to its old spot and slides to zero over 150
                // ms, but only when visible and the root has height.
                val translationStart = oldPosition - newPosition
                val duration = 150L
                
                listOf(binding.tellaToLoading)
                    .filter { it.visibility == View.VISIBLE }
                    .forEach { view ->
                        view.animate().cancel()
                        view.translationY = translationStart
                        view.animate()
                            .translationY(0f)
                            .setDuration(duration)
                            .start()
                    }
            }
        }
        
        val entryBottomPadding = binding.root.resources.getDimensionPixelSize(
            com.pelrarix.bwandroidvideo.R.dimen.short_drama_fullscreen_entry_bottom_padding,
        )
        // A placement with no videoBottom leaves the fullscreen-entry guideline where it was.
        val entryTop = estimatedPlacement.videoBottom?.let { bottom ->
            binding.player.top.toFloat() + bottom + entryBottomPadding
        }?.toInt()
        if (entryTop != null) {
            binding.fullscreenEntryGuide.setGuidelineBegin(entryTop)
        }
    }
    
    /**
     * 播放器已有尺寸时立即刷新布局，否则等待布局完成后再刷新
     */
    fun refresh() {
        val vw = binding.player.width
        val vh = binding.player.height
        val hasSize = vw > 0 && vh > 0
        if (hasSize) {
            updateLayout(animate = false)
        } else {
            // The posted call runs after the pending layout, and updateLayout checks the size
            // again when it runs.
            binding.player.post { updateLayout(animate = false) }
        }
    }
}
