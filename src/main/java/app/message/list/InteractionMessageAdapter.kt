package app.message.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.message.InteractionMessageItem
import com.pelrarix.bwandroidvideo.databinding.ItemMessageInteractionBinding

import app.message.ui.InteractionMessageViewHolder

import image.loadImage

import messageui.ItemClickHandler

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// ==================== 互动消息列表 Adapter ====================

/**
 * 互动消息列表 Adapter。
 */
class InteractionMessageAdapter(
    val clock: () -> Long,
    val clickHandler: ItemClickHandler,
) : ListAdapter<InteractionMessageItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = InteractionItemCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMessageInteractionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return InteractionMessageViewHolder(binding, clock, clickHandler)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as InteractionMessageViewHolder
        val item = getItem(position)
        vh.item = item
        val binding = vh.binding
        val r = binding.root.resources

        // 头像
        binding.miAvatar.loadImage(item.actor.avatarUrl)
        // 用户昵称
        binding.miNickname.text = item.actor.nickname
        // 动作文本
        binding.miAction.text = item.actionText

        // 相对时间
        val ts = item.createdAtSec
        val diffSec = vh.nowSec() - ts
        binding.miTime.text = when {
            diffSec < 60    -> r.getString(R.string.msg_interaction_ts_just_now)
            diffSec < 3600  -> r.getString(R.string.msg_interaction_ts_minutes, (diffSec / 60).toInt())
            diffSec < 86400 -> r.getString(R.string.msg_interaction_ts_hours, (diffSec / 3600).toInt())
            else            -> SimpleDateFormat("MM-dd", Locale.CHINA).format(Date(ts * 1000))
        }

        // 未读点
        binding.miDot.visibility = if (!item.isRead) View.VISIBLE else View.GONE

        // 目标气泡（active 非空才显示）
        val active = item.target?.takeIf { it.contentPreview.isNotEmpty() }
        binding.miBubble.visibility = if (active != null) View.VISIBLE else View.GONE
        binding.miBubble.text = active?.let {
            if (it.videoTitle.isNotEmpty()) r.getString(R.string.msg_interaction_bubble_with_video, it.contentPreview, it.videoTitle)
            else it.contentPreview
        }
    }
}
