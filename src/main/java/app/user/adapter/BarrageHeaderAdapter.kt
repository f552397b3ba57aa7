/*
 * Shows a single header row, or none while headerData is null. Binding writes the count, picks one
 * of two title strings by isSelf, and shows the empty hint only when listEmpty is set.
 */
package app.user.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ViewUserBarrageHeaderBinding

/**
 * 弹幕列表顶部标题区的适配器（标题 + 弹幕总数 + 空态提示）。
 */
class BarrageHeaderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** 标题区数据；`null` 时不显示标题区。 */
    var headerData: BarrageState? = null

    /**
     * Assigning headerData does not notify the adapter here, so whoever sets it must notify for
     * the row count to change.
     */
    override fun getItemCount(): Int = if (headerData == null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewUserBarrageHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return UserBarrageHeaderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as UserBarrageHeaderViewHolder
        // If headerData has become null, the holder keeps the text from its previous bind.
        val data = headerData ?: return
        val binding = viewHolder.binding
        binding.barrageHeadCount.text = data.barrageCount.toString()
        binding.barrageHeadTitle.setText(if (data.isSelf) 2131888178 else 2131888177)
        binding.barrageHeadEmpty.visibility = if (data.listEmpty) View.VISIBLE else View.GONE
    }
}
