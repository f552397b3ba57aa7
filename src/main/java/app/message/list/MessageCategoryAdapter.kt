package app.message.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.message.MessageCategorySummary
import com.pelrarix.bwandroidvideo.core.model.message.MessageEntryType
import com.pelrarix.bwandroidvideo.databinding.ItemMessageCategoryBinding

import app.message.ui.MessageCategoryViewHolder
import app.message.util.MessageUtils

import app.player2.ShortsCallback

import image.bindImage
import image.loadImage

/**
 * 消息分类列表 Adapter。
 */
class MessageCategoryAdapter(
    val listener: (Any?) -> Any?,
) : ListAdapter<MessageCategorySummary, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = CategorySummaryCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMessageCategoryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MessageCategoryViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as MessageCategoryViewHolder
        val summary = getItem(position)
        vh.summary = summary
        val binding = vh.binding
        val ctx = binding.root.context
        val r = ctx.resources

        // ---- 图标区 ----
        val userAvatarUrl = summary.avatarUrl
        val hasRealLatest = summary.latestPreview.isNotEmpty()

        // 分类图标 vs 用户头像（有上游真实头像才显示头像）
        binding.mcIcon.visibility = if (userAvatarUrl == null) View.VISIBLE else View.GONE
        binding.mcAvatar.visibility = if (userAvatarUrl != null) View.VISIBLE else View.GONE
        if (userAvatarUrl != null) {
            binding.mcAvatar.loadImage(summary.avatarUrl)
        } else {
            binding.mcIconBg.background?.setTint(ContextCompat.getColor(ctx, when (MessageCategoryKey.fromRaw(summary.key)) {
                MessageCategoryKey.UPDATE,
                MessageCategoryKey.REVIEW,
                MessageCategoryKey.ACTIVITY -> R.color.pink
                MessageCategoryKey.SYSTEM -> R.color.yellow
                MessageCategoryKey.BOUNTY, null -> R.color.main
            }))
            binding.mcIcon.setImageResource(when (MessageCategoryKey.fromRaw(summary.key)) {
                MessageCategoryKey.SYSTEM -> R.drawable.ic_message_category_notify
                MessageCategoryKey.UPDATE -> R.drawable.ic_message_category_create
                MessageCategoryKey.REVIEW -> R.drawable.ic_message_category_at
                MessageCategoryKey.ACTIVITY -> R.drawable.ic_message_category_qa
                MessageCategoryKey.BOUNTY, null -> R.drawable.ic_message_category_bounty
            })
        }
        // 认证角标
        binding.mcVerifiedBadge.bindImage(userAvatarUrl != null && summary.isVerified, summary.verificationIconUrl)

        // ---- 正文区 ----
        binding.mcTitle.text = summary.title.ifEmpty { MessageUtils.resolveCategoryLabel(r, summary.key) }
        binding.mcPreview.text = if (hasRealLatest) summary.latestPreview else r.getString(R.string.msg_category_no_content)
        binding.mcPreview.setTextColor(ContextCompat.getColor(ctx, if (hasRealLatest) R.color.font_majority else R.color.font_15))

        // ---- 未读指示 ----
        // 互动入口：红点（无数量）；其他入口：未读数/总数
        if (summary.entryType == MessageEntryType.INTERACTION) {
            binding.mcDot.visibility = if (summary.hasUnread) View.VISIBLE else View.GONE
            binding.mcCount.visibility = View.GONE
        } else {
            binding.mcDot.visibility = View.GONE
            binding.mcCount.visibility = if (summary.totalCount > 0) View.VISIBLE else View.GONE
            binding.mcCount.text   = r.getString(R.string.msg_category_unread_total, summary.unreadCount, summary.totalCount)
        }
    }
}
