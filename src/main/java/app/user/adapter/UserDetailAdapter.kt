/*
 * Binds one of three row kinds chosen by tab: onCreateViewHolder ignores viewType and always
 * creates the tab's holder, while onBindViewHolder switches on the runtime type of items[position]
 * and casts the holder to match. So items must hold only the type that fits tab. Dynamic rows get
 * fresh click listeners on every bind because those capture the item. Rating rows keep the last
 * bound item on the holder to skip reloading unchanged images. Barrage rows write ids onto the
 * holder for its fixed listeners and format dates against the adapter's creation year. Setting
 * items or showDelete does not notify by itself.
 */
package app.user.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util3.AppUtils
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserBarrageItem
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailTab
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDynamicItem
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserRatingItem
import com.pelrarix.bwandroidvideo.databinding.ViewUserBarrageItemBinding
import com.pelrarix.bwandroidvideo.databinding.ViewUserDynamicItemBinding
import com.pelrarix.bwandroidvideo.databinding.ViewUserRatingItemBinding
import image.bindImage
import image.loadImage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 用户详情页通用列表 Adapter，覆盖动态 / 评分 / 弹幕三个 tab 的 RecyclerView 显示。
 *
 * @property createdAtMs 适配器创建时刻，用于弹幕日期“同一年只显示月日、否则显示完整年月日”的判定基线。
 */
class UserDetailAdapter(
    val tab: UserDetailTab,
    private val callbacks: UserDetailCallbacks,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** 弹幕条目是否显示删除按钮。 */
    var showDelete = false

    /** 创建时刻基线；弹幕日期按它所在年份决定渲染粒度。 */
    private val createdAtMs = System.currentTimeMillis()

    /**
     * 当前展示的数据条目。类型按 [tab] 对应：动态 → [UserDynamicItem]、
     * 评分 → [UserRatingItem]、弹幕 → [UserBarrageItem]。
     */
    var items: List<Any> = emptyList()

    /**
     * Items of any other type still count as rows but bind nothing.
     */
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (tab) {
            UserDetailTab.DYNAMICS -> UserDynamicViewHolder(
                ViewUserDynamicItemBinding.inflate(inflater, parent, false),
                callbacks,
            )

            UserDetailTab.RATINGS -> UserRatingViewHolder(
                ViewUserRatingItemBinding.inflate(inflater, parent, false),
                callbacks,
            )

            UserDetailTab.BARRAGES -> BarrageViewHolder(
                ViewUserBarrageItemBinding.inflate(inflater, parent, false),
                callbacks,
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of the wrong type throws ClassCastException at the cast; an item of an unknown
        // type leaves a recycled row showing its old content.
        when (val item = items[position]) {
            is UserDynamicItem -> {
                val viewHolder = holder as UserDynamicViewHolder
                val binding = viewHolder.binding
                binding.dynAvatar.loadImage(item.avatarUrl)
                binding.dynVerifiedBadge.bindImage(
                    item.verification != null,
                    item.verification?.iconUrl,
                )
                binding.dynNickname.text = item.nickname
                binding.dynCalriVio.setTag(item.calriVio)
                binding.dynPendingBadge.visibility = if (item.isPending) View.VISIBLE else View.GONE
                // The date is a string resource with timeFlag filled in as its argument.
                binding.dynDate.text = viewHolder.context.getString(2131888185, item.timeFlag)
                val hasText = item.text.isNotEmpty()
                binding.dynText.visibility = if (hasText) View.VISIBLE else View.GONE
                binding.dynText.text = item.text
                val hasVideo = item.videoTitle.isNotEmpty()
                binding.dynVideoCapsule.visibility = if (hasVideo) View.VISIBLE else View.GONE
                val category = item.category
                val videoTitle = item.videoTitle
                // A non-blank category prefixes the title, e.g. category "Music" and title "Live"
                // give "Music | Live"; a blank category shows the title alone.
                binding.dynVideoTitle.text =
                    if (!category.isBlank()) "$category | $videoTitle" else videoTitle
                // The capsule gets contentSpacing only when text is shown, else 0.
                UserDynamicViewHolder.applySpacing(
                    if (hasText) viewHolder.contentSpacing else 0,
                    binding.dynVideoCapsule,
                )
                // 有视频卡片时用视频间距，仅有文字时用内容间距
                val actionsSpacing = when {
                    hasVideo -> viewHolder.videoSpacing
                    hasText -> viewHolder.contentSpacing
                    else -> 0
                }
                // With neither text nor video the actions row gets 0.
                UserDynamicViewHolder.applySpacing(actionsSpacing, binding.dynActions)
                val likeColor = if (item.isLiked) viewHolder.likedColor else viewHolder.normalColor
                binding.dynLikeIcon.setColorFilter(likeColor)
                binding.dynLikeText.setTextColor(likeColor)
                // Each listener captures this item, hence new instances per bind. The capsule
                // (kind 1) and the whole row (kind 2) both open the video; the like button (kind
                // 0) likes by item id.
                binding.dynLike.setOnClickListener(DynamicItemClickListener(viewHolder, item, 0))
                binding.dynVideoCapsule.setOnClickListener(DynamicItemClickListener(viewHolder, item, 1))
                binding.root.setOnClickListener(DynamicItemClickListener(viewHolder, item, 2))
            }

            is UserRatingItem -> {
                val viewHolder = holder as UserRatingViewHolder
                // The previously bound item stays on the holder so images reload only when their
                // URL changes.
                val previous = viewHolder.ratingItem
                viewHolder.ratingItem = item
                val binding = viewHolder.binding
                // 头像未变时不重复加载
                if (previous?.avatarUrl != item.avatarUrl) {
                    binding.ratingAvatar.loadImage(item.avatarUrl)
                }
                binding.ratingNickname.text = item.nickname
                binding.ratingCalriVio.setTag(item.calriVio)
                val tierLabels = viewHolder.tierLabels
                val stars = item.stars
                // Stars outside 1..tierLabels.size hide both the tier label and the stars; e.g.
                // with five labels, 3 shows tierLabels[2], while 0 or 6 hides both.
                val hasStars = stars in 1..tierLabels.size
                binding.ratingTier.visibility = if (hasStars) View.VISIBLE else View.GONE
                binding.ratingStars.visibility = if (hasStars) View.VISIBLE else View.GONE
                if (hasStars) {
                    binding.ratingTier.text = tierLabels[item.stars - 1]
                    binding.ratingStars.stars = item.stars
                }
                binding.ratingReview.visibility =
                    if (item.review.isNotEmpty()) View.VISIBLE else View.GONE
                binding.ratingReview.text = item.review
                val hasVideo = item.videoTitle.isNotEmpty()
                // Without a video the card is INVISIBLE with height 0, so it takes no space. The
                // height is written only when it differs, which avoids an extra layout request.
                binding.ratingVideoCard.visibility = if (hasVideo) View.VISIBLE else View.INVISIBLE
                val cardHeight = if (hasVideo) viewHolder.videoCardHeight else 0
                if (binding.ratingVideoCard.layoutParams.height != cardHeight) {
                    val card = binding.ratingVideoCard
                    val params = card.layoutParams as ViewGroup.LayoutParams
                    params.height = cardHeight
                    card.layoutParams = params
                }
                binding.ratingVideoTitle.text = item.videoTitle
                binding.ratingVideoSubtitle.text = item.category
                binding.ratingVideoSubtitle.visibility =
                    if (item.category.isNotEmpty()) View.VISIBLE else View.GONE
                // Runs on a holder's first bind or when the cover URL changes; a null or empty URL
                // clears the image.
                if (previous?.coverUrl != item.coverUrl || previous == null) {
                    val coverUrl = item.coverUrl
                    if (!coverUrl.isNullOrEmpty()) {
                        val cover = binding.ratingCover
                        // Coil's shared loader fetches the cover asynchronously into the view.
                        SingletonImageLoader.get(cover.context).enqueue(
                            ImageRequest.Builder(cover.context)
                                .data(item.coverUrl)
                                .target(cover)
                                .build()
                        )
                    } else {
                        binding.ratingCover.setImageDrawable(null)
                    }
                }
                binding.ratingTime.text = item.timeText
                val likeColor = if (item.isLiked) viewHolder.likedColor else viewHolder.normalColor
                binding.ratingLikeIcon.setColorFilter(likeColor)
                binding.ratingLikeCount.setTextColor(likeColor)
                val context = viewHolder.context
                binding.ratingLikeCount.text = AppUtils.formatCount(context, item.likeCount)
                binding.ratingReplyCount.text = AppUtils.formatCount(context, item.replyCount)
            }

            is UserBarrageItem -> {
                val viewHolder = holder as BarrageViewHolder
                val deleteVisible = showDelete
                // The ids are stored on the holder, whose listeners read them at click time.
                viewHolder.vodId = item.vodId
                viewHolder.commentId = item.id
                val binding = viewHolder.binding
                binding.barrageContent.text = item.content
                val episodeTitle = item.episodeTitle
                // Joins title, optional episode and timestamp with two spaces, e.g. A, B, C give
                // "A  B  C"; a null or blank episode is dropped, giving "A  C".
                val infoParts = buildList {
                    add(item.videoTitle)
                    if (episodeTitle != null && !episodeTitle.isBlank()) {
                        add(episodeTitle)
                    }
                    add(item.timestamp)
                }
                binding.barrageVideoInfo.text = infoParts.joinToString("  ")
                val sendDateMs = item.sendDateMs
                // Years are compared as formatted strings in the default locale and time zone.
                // Since the baseline is fixed when the adapter is built, an adapter kept past a
                // year boundary still compares against its creation year.
                val yearFormat = SimpleDateFormat("yyyy", Locale.getDefault())
                val pattern =
                    if (yearFormat.format(Date(sendDateMs)) == yearFormat.format(Date(createdAtMs))) {
                        "MM-dd"
                    } else {
                        "yyyy-MM-dd"
                    }
                binding.barrageDate.text =
                    SimpleDateFormat(pattern, Locale.getDefault()).format(Date(sendDateMs))
                // Follows showDelete as of this bind; changing the flag later affects only rows
                // bound after that.
                binding.barrageDelete.visibility = if (deleteVisible) View.VISIBLE else View.GONE
            }

            else -> {}
        }
    }
}
