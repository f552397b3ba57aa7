package app.ui.input

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemFeedbackRecordBinding

/**
 * 我的反馈记录 ViewHolder；FeedbackRecordAdapter 在绑定时填写其视图。
 */
class FeedbackRecordViewHolder(
    val binding: ItemFeedbackRecordBinding,
) : RecyclerView.ViewHolder(binding.root)
