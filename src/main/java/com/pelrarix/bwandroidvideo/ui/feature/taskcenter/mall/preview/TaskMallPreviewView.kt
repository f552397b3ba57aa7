/*
 * Builds a vertical, padded card with a background around the inflated mall preview layout, and
 * forwards taps on its title row to onMoreTapped.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall.preview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallPreviewItem
import com.pelrarix.bwandroidvideo.databinding.ViewTaskMallPreviewBinding

// 任务中心商城预览卡片；点击回调 onItemTapped/onMoreTapped 由 host 赋值。
class TaskMallPreviewView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    val binding = ViewTaskMallPreviewBinding.inflate(LayoutInflater.from(context), this)

    var onItemTapped: ((MallPreviewItem) -> Unit)? = null
    var onMoreTapped: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.task_list_card_bg)
        (resources.getDimensionPixelSize(R.dimen.dp_16)).let { setPadding(it, it, it, it) }
        // The lambda reads onMoreTapped at tap time, so the host can assign it after construction;
        // while it is null a tap does nothing.
        binding.tcMpTitleRow.setOnClickListener { onMoreTapped?.invoke() }
    }
}
