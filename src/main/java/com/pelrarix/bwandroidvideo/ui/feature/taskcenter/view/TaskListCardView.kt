/*
 * Renders the daily task card from tasks: done and remaining counts, a total progress bar, the
 * task list through DailyTaskAdapter, an empty-state view and an expand button. The host assigns
 * tasks and then calls render, because assigning tasks does not redraw. The list is cut to four
 * rows until the expand button sets expanded, and nothing here resets that flag, so the card stays
 * expanded on later renders.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.taskcenter.DailyTaskItem
import com.pelrarix.bwandroidvideo.core.model.taskcenter.DailyTaskState
import com.pelrarix.bwandroidvideo.databinding.ViewTaskCenterTaskListBinding
import app.taskcenter.ui2.TaskItemSpacingDecoration
import app.taskcenter.DailyTaskAdapter

// 每日任务列表卡片：完成数/剩余数 + 总进度条 + 任务列表（超过 4 条时折叠，可展开）+ 空状态。
class TaskListCardView(
    context: Context, attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    private val binding = ViewTaskCenterTaskListBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The lambda reads onTaskTapped when a row is tapped, so it works even though that property is
     * initialized after the adapter.
     */
    private val adapter = DailyTaskAdapter { task -> onTaskTapped?.invoke(task) }

    var tasks: List<DailyTaskItem> = emptyList()
    var expanded = false

    // 点击任务 row 外发点，由 host 赋值。
    var onTaskTapped: ((DailyTaskItem) -> Unit)? = null

    init {
        orientation = VERTICAL
        clipChildren = false
        clipToPadding = false
        setBackgroundResource(R.drawable.task_list_card_bg)
        (resources.getDimensionPixelSize(R.dimen.dp_16)).let { setPadding(it, it, it, it) }
        binding.tcTaskList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TaskListCardView.adapter
            itemAnimator = null
            addItemDecoration(TaskItemSpacingDecoration(this))
        }
        binding.tcExpand.setOnClickListener {
            expanded = true
            render()
        }
    }

    fun render() {
        val doneCount = tasks.count { it.state == DailyTaskState.DONE }
        binding.tcListDone.text = resources.getString(R.string.tc_list_done, doneCount, tasks.size)
        binding.tcListRemain.text = resources.getString(R.string.tc_list_remain, tasks.size - doneCount)
        // This is integer math: with max 100 and 3 of 7 done, 300 / 7 gives 42. An empty list is
        // special-cased so there is no division by zero.
        binding.tcTotalProgress.progress =
            if (tasks.isEmpty()) 0 else binding.tcTotalProgress.max * doneCount / tasks.size
        // 未展开且超过 4 条时只显示前 4 条，并显示"展开"按钮。
        val collapsed = !expanded && tasks.size > 4
        adapter.submitList(if (collapsed) tasks.take(4) else tasks)
        binding.tcEmpty.visibility = if (tasks.isEmpty()) View.VISIBLE else View.GONE
        binding.tcExpand.visibility = if (collapsed) View.VISIBLE else View.GONE
        if (collapsed) {
            // Example: with 6 tasks collapsed, 4 rows show and the label gets the 2 hidden ones.
            binding.tcExpand.text = resources.getString(R.string.tc_list_expand, tasks.size - 4)
        }
    }
}
