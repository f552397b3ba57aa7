package app.tellato

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.util.keyed.VideoCacheUtils
import app.util.keyed.showSourceSelector
import app.player.kernel.KernelRouter
import app.tellato.comment.CommentDialogFragment
import com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend.TellaToRecommendFragment
import com.pelrarix.bwandroidvideo.databinding.FragmentTellaToRecommendBinding
import kotlinx.coroutines.launch

/**
 * The kinds of [HolderCallback]'s R8 merge that reach the feed fragment and the holder's kernel
 * state: the source picker and comment sheet openers (kinds 4, 3), the drag checks (1, 11), the
 * source reload (2) and the kernel choice (0). FragmentItemCallback runs kinds 3 and 4.
 */
class HolderCallbackScreens(private val holderAt: TellaToFeedViewHolder, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            4 -> {
                val adapterPos = holderAt.bindingAdapterPosition
                if (adapterPos != RecyclerView.NO_POSITION) {
                    val fragment = (holderAt.listener as FragmentItemCallback).fragment
                    // Nothing opens while a sheet is already shown.
                    if (fragment.sheet != null) return Unit
                    val h = (fragment.binding!! as FragmentTellaToRecommendBinding).feedList
                        .findViewHolderForAdapterPosition(adapterPos)
                    val activity = h as? TellaToFeedViewHolder
                    if (activity != null) VideoCacheUtils.showSourceSelector(fragment.requireActivity(), activity)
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
                    val adapter = fragment.feedAdapter ?: return Unit
                    val item = adapter.items.getOrNull(adapterPos) ?: return Unit
                    val rv = (fragment.binding!! as FragmentTellaToRecommendBinding).feedList
                    val vh = rv.findViewHolderForAdapterPosition(adapterPos) as? TellaToFeedViewHolder ?: return Unit
                    val root = vh.itemView
                    fragment.commentFitViews.attach(root, vh::buildLayoutSnapshot)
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
            0 -> {
                // 选择播放内核：指定值 > 按源编码预设 > 解析器回退值 > 默认值
                val kernelResolver = holderAt.kernelRouter
                val sourceCode = holderAt.currentPlaySource?.code
                // An empty code is treated as absent and skips the preset lookup.
                val typeFromCode = sourceCode?.takeIf { it.isNotEmpty() }?.let { KernelRouter.preferredKernels[it] }
                val chosenType = holderAt.pendingSourceType ?: typeFromCode ?: kernelResolver.currentSource
                // An explicit choice is applied to the kernel manager and recorded in use.
                // Otherwise the resolver picks its default.
                val activePlayerType = if (chosenType != null) {
                    KernelRouter.applyPlayerManager(chosenType)
                    kernelResolver.currentSource = chosenType
                    chosenType
                } else {
                    kernelResolver.activeSource()
                }
                holderAt.activeSourceType = activePlayerType
                return Unit
            }
            else -> Unit
        }
    }
}

/** Resolves the source of the card at [index] again and plays it (kind 2); a card not laid out is left alone. */
internal fun TellaToRecommendPresenter.reloadSource(index: Int) {
    val fragment = view as? TellaToRecommendFragment ?: return
    fragment.feedController?.holderAt(index)?.resolveAndPlay()
}
