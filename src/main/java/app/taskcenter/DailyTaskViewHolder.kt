/*
 * Binds one DailyTaskItem to a task-center row. The icon is shown either as text or as an image
 * loaded by Coil. Title, subtitle, reward and progress text are filled from the item and string
 * resources. The progress drawable, button label and button styling are all chosen from the item's
 * state. The click listener is installed once in init and reads the item field, so a tap before
 * the first bind is ignored.
 */
package app.taskcenter

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.taskcenter.DailyTaskItem
import com.pelrarix.bwandroidvideo.core.model.taskcenter.DailyTaskState
import com.pelrarix.bwandroidvideo.core.model.taskcenter.TaskIconContent
import com.pelrarix.bwandroidvideo.databinding.ItemTaskCenterTaskBinding
import ui.FontWeight

class DailyTaskViewHolder(
    private val binding: ItemTaskCenterTaskBinding,
    onTaskTapped: (DailyTaskItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Replaced on every bind, so a recycled holder reports the task it currently shows, not the
     * one it was created for.
     */
    internal var item: DailyTaskItem? = null

    init {
        binding.tcItemButton.setOnClickListener {
            val safe_item = item ?: return@setOnClickListener
            onTaskTapped(safe_item)
        }
    }

    fun bind(item: DailyTaskItem) {
        this.item = item

        // Each branch sets the visibility of both icon views, because a recycled row may last have
        // shown the other kind of icon.
        when (val icon = item.icon) {
            is TaskIconContent.Text -> {
                binding.tcItemIconImage.apply {
                    visibility = View.GONE
                    setImageDrawable(null)
                }
                binding.tcItemIcon.apply {
                    visibility = View.VISIBLE
                    setText(icon.value)
                }
            }
            is TaskIconContent.Image -> {
                binding.tcItemIcon.visibility = View.GONE
                binding.tcItemIconImage.apply {
                    visibility = View.VISIBLE
                    // The image loads asynchronously through Coil's shared loader, so it appears
                    // after bind returns.
                    SingletonImageLoader.get(context).enqueue(
                        ImageRequest.Builder(context).data(icon.url).target(this).build()
                    )
                }
            }
        }

        binding.tcItemTitle.text = item.title
        binding.tcItemSubtitle.apply {
            text = item.subtitle
            // An empty subtitle collapses the view so it takes no space.
            visibility = if (item.subtitle.isNotEmpty()) View.VISIBLE else View.GONE
        }

        binding.tcItemReward.text = binding.root.resources.getString(
            R.string.task_center_reward_label,
            item.rewardCoins
        )
        binding.tcItemProgressText.text = binding.root.resources.getString(
            R.string.task_center_progress,
            item.progress,
            item.total
        )

        val progressBar = binding.tcItemProgressBar
        // This when has no else branch, so adding a DailyTaskState value will not compile until a
        // drawable is chosen here.
        val drawableRes = when (item.state) {
            DailyTaskState.DONE -> R.drawable.task_bar_bg_eef0f2
            DailyTaskState.CLAIMABLE -> R.drawable.task_bar_bg_ff2442
            DailyTaskState.IN_PROGRESS -> R.drawable.task_bar_bg_ffe7c9
        }
        // Keep the old bounds so the new drawable is laid out at the same size
        val bounds = progressBar.getProgressDrawable().bounds
        progressBar.setProgressDrawable(ContextCompat.getDrawable(progressBar.getContext(), drawableRes))
        progressBar.getProgressDrawable().setBounds(bounds)
        // progressPercent is used as a fraction of max. With a max of 100, 0.4 gives progress 40.
        // toInt truncates, so 0.999 gives 99.
        progressBar.setProgress((item.progressPercent * progressBar.max).toInt())

        val buttonText = when (item.state) {
            DailyTaskState.DONE -> binding.root.resources.getString(R.string.task_center_action_done)
            // A non-empty actionText overrides the default label for claimable and in-progress
            // tasks, while DONE always shows the fixed done label.
            DailyTaskState.CLAIMABLE -> item.actionText.ifEmpty {
                binding.root.resources.getString(R.string.task_center_action_claim)
            }
            DailyTaskState.IN_PROGRESS -> item.actionText.ifEmpty {
                binding.root.resources.getString(R.string.task_center_action_in_progress)
            }
        }
        binding.tcItemButton.text = buttonText

        // Every state sets the text color, background, typeface and elevation, so no styling from
        // a previous bind survives recycling. Only CLAIMABLE gets a raised button.
        when (item.state) {
            DailyTaskState.DONE -> {
                binding.tcItemButton.apply {
                    setTextColor(ContextCompat.getColor(binding.root.context, R.color.color_b0b7bd))
                    setBackgroundResource(R.drawable.bg_task_center_done_button)
                    typeface = FontWeight.SEMIBOLD.toTypeface()
                    elevation = 0f
                }
            }
            DailyTaskState.CLAIMABLE -> {
                binding.tcItemButton.apply {
                    setTextColor(ContextCompat.getColor(binding.root.context, R.color.color_ffffff))
                    setBackgroundResource(R.drawable.bg_task_center_claim_button)
                    typeface = FontWeight.SEMIBOLD.toTypeface()
                    elevation = binding.root.resources.getDimension(R.dimen.dimen_2)
                }
            }
            DailyTaskState.IN_PROGRESS -> {
                binding.tcItemButton.apply {
                    setTextColor(ContextCompat.getColor(binding.root.context, R.color.color_ff2442))
                    setBackgroundResource(R.drawable.bg_task_center_progress_button)
                    typeface = FontWeight.MEDIUM.toTypeface()
                    elevation = 0f
                }
            }
        }
    }
}
