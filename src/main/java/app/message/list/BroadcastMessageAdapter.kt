package app.message.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target

import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.message.BroadcastMessageItem
import com.pelrarix.bwandroidvideo.databinding.ItemMessageBroadcastBinding

import app.message.ui.BroadcastMessageViewHolder
import app.message.util.MessageUtils

import image.bindImage
import image.loadImage

import messageui.ItemClickHandler

// ==================== 消息广播列表 Adapter ====================

/**
 * 消息广播列表 Adapter。
 *
 * - 有上游发送方：显示发送方头像 + 认证角标
 * - 无上游发送方：显示分类图标
 */
class BroadcastMessageAdapter(
    val clock: () -> Long,
    val clickHandler: ItemClickHandler,
) : ListAdapter<BroadcastMessageItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = BroadcastItemCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMessageBroadcastBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BroadcastMessageViewHolder(binding, clock, clickHandler)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as BroadcastMessageViewHolder
        val item = getItem(position)
        vh.item = item
        val binding = vh.binding
        val ctx = binding.root.context
        val r = ctx.resources

        // 分类名：多处复用
        val categoryLabel = MessageUtils.resolveCategoryLabel(r, item.category)

        // 图标底色跟随分类颜色
        binding.mbIconBg.background?.setTint(ContextCompat.getColor(ctx, when (MessageCategoryKey.fromRaw(item.category)) {
            MessageCategoryKey.UPDATE,
            MessageCategoryKey.REVIEW,
            MessageCategoryKey.ACTIVITY -> R.color.pink
            MessageCategoryKey.SYSTEM -> R.color.yellow
            MessageCategoryKey.BOUNTY, null -> R.color.main
        }))

        // 上游头像 vs 分类图标
        val sender = item.sender
        binding.mbIcon.visibility = if (sender == null) View.VISIBLE else View.GONE
        binding.mbSenderAvatar.visibility = if (sender != null) View.VISIBLE else View.GONE
        if (sender != null) {
            binding.mbSenderAvatar.loadImage(sender.avatarUrl)
            binding.mbChannel.text = sender.name
        } else {
            binding.mbIcon.setImageResource(when (MessageCategoryKey.fromRaw(item.category)) {
                MessageCategoryKey.SYSTEM -> R.drawable.ic_message_category_notify
                MessageCategoryKey.UPDATE -> R.drawable.ic_message_category_create
                MessageCategoryKey.REVIEW -> R.drawable.ic_message_category_at
                MessageCategoryKey.ACTIVITY -> R.drawable.ic_message_category_qa
                MessageCategoryKey.BOUNTY, null -> R.drawable.ic_message_category_bounty
            })
            binding.mbChannel.text = categoryLabel
        }
        // 认证角标
        binding.mbVerifiedBadge.bindImage(sender != null && sender.isVerified, sender?.verificationIconUrl)

        // 日期：超过 1 年 / 超过 1 周 / 其余
        val ageDays = (vh.nowSec() - item.createdAtSec) / 86400
        binding.mbDate.text = when {
            ageDays > 365 -> MessageUtils.formatDate(item.createdAtSec, "yyyy 年 M 月 d 日")
            ageDays > 7   -> MessageUtils.formatDate(item.createdAtSec, "M 月 d 日")
            else          -> MessageUtils.formatDate(item.createdAtSec, "MM-dd HH:mm")
        }

        // 未读点：无论是否有 sender 均显示
        binding.mbDot.visibility = if (!item.isRead) View.VISIBLE else View.GONE

        // 仅当标题与分类名不相同时才单独显示标题
        val showTitle = item.title.isNotEmpty() && item.title != categoryLabel
        binding.mbTitle.visibility = if (showTitle) View.VISIBLE else View.GONE
        binding.mbTitle.text = item.title

        // 正文与封面
        binding.mbBody.text = item.contentText
        binding.mbCover.visibility = if (item.coverUrl.isNotEmpty()) View.VISIBLE else View.GONE
        if (item.coverUrl.isNotEmpty()) {
            val cover = binding.mbCover
            SingletonImageLoader.get(cover.context).enqueue(
                ImageRequest.Builder(cover.context).data(item.coverUrl).target(cover).build()
            )
        }
    }
}
