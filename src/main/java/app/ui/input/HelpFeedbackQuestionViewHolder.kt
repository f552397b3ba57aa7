/*
 * Holds one question row and calls onToggle with the row's stored position when the row is tapped.
 */
package app.ui.input

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemHelpFeedbackQuestionBinding

/**
 * 帮助反馈问题 ViewHolder
 */
class HelpFeedbackQuestionViewHolder(
    val binding: ItemHelpFeedbackQuestionBinding,
    onToggle: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Stays null until the binding code sets it, and a tap is ignored while it is null.
     */
    var position: Int? = null

    init {
        binding.root.setOnClickListener {
            position?.let(onToggle)
        }
    }
}
