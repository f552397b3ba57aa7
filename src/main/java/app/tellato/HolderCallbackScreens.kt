package app.tellato

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.feature.FeatureSwitches
import app.player4.TellaToPlayerController
import app.tellato.comment.CommentDialogFragment
import com.pelrarix.bwandroidvideo.databinding.FragmentTellaToRecommendBinding
import kotlinx.coroutines.launch

/**
 * The kinds of [HolderCallback]'s R8 merge that read members the rebuilt feed fragment, presenter
 * and holder don't have: the source picker and comment sheet openers (the fragment's sheet,
 * scrollListener, commentFitViews), the drag checks (the holder's touchLocked and gestureState),
 * the source reload and the kernel choice (kernelResolver, preferredPlayerType). Nothing builds
 * these kinds; they wait on those members.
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
            else -> Unit
        }
    }
}
