/*
 * Lists help questions, showing each question and, when its row is expanded, the answer. Rows sit
 * in the public items list, which callers change directly and must then report to the adapter;
 * clicks reach listener with the value the holder passes.
 */
package feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feedback.injection.HelpFaqRow
import app.ui.input.HelpFeedbackQuestionViewHolder
import com.pelrarix.bwandroidvideo.databinding.ItemHelpFeedbackQuestionBinding

class HelpFeedbackAdapter(
    private val listener: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<HelpFaqRow>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemHelpFeedbackQuestionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HelpFeedbackQuestionViewHolder(binding) { listener.invoke(it) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val questionHolder = holder as HelpFeedbackQuestionViewHolder
        val row = items[position]
        val item = row.item
        // The holder's position field receives the item's id, not the adapter position.
        questionHolder.position = item.id
        val binding = questionHolder.binding
        binding.hfQuestion.text = item.question
        binding.hfAnswer.text = item.answer
        // Visibility is set on every bind, since holders are reused between expanded and collapsed
        // rows.
        binding.hfAnswer.visibility = if (row.expanded) View.VISIBLE else View.GONE
    }
}
