package app.tellato

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.tellato.comment.CommentDialogFragment
import app.feature.FeatureSwitches
import app.player4.TellaToPlayerController
import com.pelrarix.bwandroidvideo.databinding.FragmentTellaToRecommendBinding
import kotlinx.coroutines.launch

/**
 * Each instance answers one kind code for its holder. Action kinds return Unit; query kinds return
 * the value.
 */
class HolderCallback(private val holderAt: TellaToFeedViewHolder, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            12 -> holderAt.currentItem
            10 -> holderAt.bindingAdapterPosition
            8 -> {
                // 切换播放/暂停；加载失败时重新起播
                val fragment = (holderAt.listener as FragmentItemCallback).fragment
                val feedController = fragment.feedController
                // Taps on any page but the current one are ignored.
                if (feedController != null && holderAt.bindingAdapterPosition == feedController.currentPosition) {
                    // A page left paused by a restore, not attached and not failed, is started
                    // through the controller so its saved resume state is used.
                    if (feedController.restorePending && feedController.resumeState.paused && !holderAt.isAttachedState() && holderAt.playState != LoadState.FAILED) {
                        feedController.restorePending = false
                        feedController.applyPlaybackState(holderAt)
                    } else {
                        val wasFailed = holderAt.playState == LoadState.FAILED
                        val playing: Boolean
                        if (wasFailed) {
                            // visitedSources is cleared so a retry after failure starts the source
                            // list over.
                            holderAt.visitedSources.clear()
                            holderAt.play()
                            playing = true
                        } else {
                            val ctrl = holderAt.playerController
                            if (ctrl.isPlayingOrBuffering()) {
                                ctrl.pause()
                                playing = false
                            } else {
                                ctrl.startOrResume()
                                playing = true
                            }
                            holderAt.playRequested = playing
                            val pauseIndicator = holderAt.binding.pauseIndicator
                            if (playing) {
                                pauseIndicator.hide()
                            } else if (pauseIndicator.visibility != View.VISIBLE || pauseIndicator.alpha != 1.0f) {
                                // 暂停图标由大到小淡入
                                pauseIndicator.animate().cancel()
                                // The running animation and any pending hide are cancelled so they
                                // do not override the fade-in.
                                pauseIndicator.cancelPendingHide()
                                pauseIndicator.visibility = View.VISIBLE
                                // Fades in from alpha 0 at scale 1.5 to alpha 1 at scale 1 over
                                // 150 ms. This is skipped when the indicator is already fully
                                // shown.
                                pauseIndicator.alpha = 0.0f
                                pauseIndicator.scaleX = 1.5f
                                pauseIndicator.scaleY = 1.5f
                                pauseIndicator.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(150L)
                                    .withEndAction(null).start()
                            }
                        }
                        // restorePending stays true while the user has paused this page; a failure
                        // restart counts as playing.
                        feedController.restorePending = !playing
                    }
                }
                return Unit
            }
            7 -> {
                val adapterPos = holderAt.bindingAdapterPosition
                if (adapterPos != RecyclerView.NO_POSITION) {
                    (holderAt.listener as FragmentItemCallback).playItemAt(adapterPos)
                }
                return Unit
            }
            6 -> {
                val adapterPos = holderAt.bindingAdapterPosition
                if (adapterPos != RecyclerView.NO_POSITION) {
                    (holderAt.listener as FragmentItemCallback).playItemAt(adapterPos)
                }
                return Unit
            }
            5 -> {
                val adapterPos = holderAt.bindingAdapterPosition
                if (adapterPos != RecyclerView.NO_POSITION) {
                    (holderAt.listener as FragmentItemCallback).fragment.viewModel.onFollowClicked(adapterPos)
                }
                return Unit
            }
            4 -> {
                val adapterPos = holderAt.bindingAdapterPosition
                if (adapterPos != RecyclerView.NO_POSITION) {
                    val fragment = (holderAt.listener as FragmentItemCallback).fragment
                    // Nothing opens while a sheet is already shown.
                    if (fragment.sheet != null) return Unit
                    val h = (fragment.binding!! as FragmentTellaToRecommendBinding).feedList
                        .findViewHolderForAdapterPosition(adapterPos)
                    val activity = h as? TellaToFeedViewHolder
                    if (activity != null) FeatureSwitches.showSourcePicker(fragment.requireActivity(), activity)
                }
                return Unit
            }
            3 -> {
                // 打开评论浮层
                val adapterPos = holderAt.bindingAdapterPosition
                if (adapterPos != RecyclerView.NO_POSITION) {
                    val fragment = (holderAt.listener as FragmentItemCallback).fragment
                    if (fragment.sheet != null) return Unit
                    // The tag check stops a second comment sheet from opening on repeated taps.
                    if (fragment.childFragmentManager.findFragmentByTag("short_drama_comment_sheet") != null) return Unit
                    val adapter = fragment.scrollListener ?: return Unit
                    val item = adapter.items.getOrNull(adapterPos) ?: return Unit
                    val rv = (fragment.binding!! as FragmentTellaToRecommendBinding).feedList
                    val vh = rv.findViewHolderForAdapterPosition(adapterPos) as? TellaToFeedViewHolder ?: return Unit
                    val root = vh.itemView
                    fragment.commentFitViews.apply(root, vh::commentFitViews)
                    // Auto-play is turned off while the comment sheet is open.
                    fragment.feedController?.autoPlayEnabled = false
                    val sheet = CommentDialogFragment()
                    sheet.arguments = bundleOf(
                        "video_id" to item.seriesId,
                        "comment_count" to item.commentCount,
                    )
                    sheet.show(fragment.childFragmentManager, "short_drama_comment_sheet")
                }
                return Unit
            }
            // Dragging requires the touch to be unlocked and the gesture state to allow it at this
            // position.
            1 -> !holderAt.touchLocked && holderAt.gestureState.allowsDrag(holderAt.bindingAdapterPosition)
            2 -> {
                val adapterPos = holderAt.bindingAdapterPosition
                if (adapterPos != RecyclerView.NO_POSITION) {
                    val repo = (holderAt.listener as FragmentItemCallback).fragment.viewModel
                    // The reload runs in the repository scope, so this returns before it finishes.
                    repo.scope.launch { repo.reloadSource(adapterPos) }
                }
                return Unit
            }
            11 -> holderAt.touchLocked || holderAt.gestureState?.dragging == true
            9 -> {
                // 双击点赞
                val adapterPos = holderAt.bindingAdapterPosition
                if (adapterPos != RecyclerView.NO_POSITION) {
                    val fragment = (holderAt.listener as FragmentItemCallback).fragment
                    fragment.viewModel.onDoubleTapLike(adapterPos)
                }
                return Unit
            }
            0 -> {
                // 选择播放内核：指定值 > 按源编码预设 > 解析器回退值 > 默认值
                val kernelResolver = holderAt.kernelResolver
                val sourceCode = holderAt.currentItem?.code
                // An empty code is treated as absent and skips the preset lookup.
                val typeFromCode = sourceCode?.takeIf { it.isNotEmpty() }?.let { TellaToPlayerController.presets[it] }
                val chosenType = holderAt.preferredPlayerType ?: typeFromCode ?: kernelResolver.fallback
                // An explicit choice is applied to the kernel manager and recorded in use.
                // Otherwise the resolver picks its default.
                val activePlayerType = if (chosenType != null) {
                    kernelResolver.kernelManager.apply(chosenType)
                    kernelResolver.use = chosenType
                    chosenType
                } else {
                    kernelResolver.resolveDefault()
                }
                holderAt.activePlayerType = activePlayerType
                return Unit
            }
            else -> holderAt.firstFrameShown
        }
    }
}
