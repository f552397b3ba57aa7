/*
 * Dispatches a click to one of many handlers chosen by kind, with owner and payload as untyped
 * slots whose types each kind fixes. Each branch casts owner and payload to the pair its kind
 * expects and forwards the click to a callback held on one of them; a mismatched pair throws
 * ClassCastException when the click happens. Branches working from view holders read
 * bindingAdapterPosition at click time and skip the call when the holder has no position. Every
 * kind not listed falls into the final branch.
 */
package app.home2

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.VideoItem
import com.pelrarix.bwandroidvideo.core.model.casting.CastDevice
import com.pelrarix.bwandroidvideo.core.model.home.ChannelAction
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTier
import com.pelrarix.bwandroidvideo.core.model.search.SearchHotRankingCard
import com.pelrarix.bwandroidvideo.core.model.search.SearchHotRankingItem
import com.pelrarix.bwandroidvideo.core.model.search.SearchResultItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.RecommendVideoItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.TagPill
import com.pelrarix.bwandroidvideo.ui.feature.search.view.SearchHistoryView
import com.youth.banner.adapter.BannerAdapter
import app.home.SectionHeader
import app.home.LargeMovieCard
import app.home.channel.HomeClickLambda
import app.review.editor.ReviewEditorDialog
import app.confirm.BWConfirmSpec
import app.confirm.ConfirmDialog
import app.search.suggest.SearchSuggestAdapter
import app.review.ui3.ReviewFilterTabs
import app.activitypage.ActivityPageActionHandler
import app.callback.SearchResultAdapter
import app.callback.DetailTitleSearchRow
import app.callback.DetailTitleSearchChipViewHolder
import app.callback.EpisodeChipAdapter
import app.search.adapter.FooterRow
import app.search.adapter.HeaderRow
import app.search.adapter.SearchResultAdapter as SearchResultGroupAdapter
import app.search.adapter.SourceTile
import app.search.adapter.SourcePanel
import app.search.listener.SearchRankingCardView
import sourceselect.SourceSelectViewHolder
import sourceselect.SourceSelectAdapter
import app.videodetail.EpisodeViewHolder
import app.videodetail.EpisodeAdapter
import app.videodetail.SourceChipViewHolder
import app.videodetail.SourceChipAdapter
import app.detail.binding.DetailActionBar
import videodetail.DetailCallbacks
import app.videodetail.action.ButtonStyle
import channel.TagViewHolder
import channel.ChannelTagAdapter
import app.downloadsettings.ConcurrentCountAdapter
import app.downloadsettings.ConcurrentCountOption
import app.videodetail.comment.CommentViewHolder
import app.videodetail.comment.VideoCommentRow
import app.detail.binding.DiscussionView
import app.tellato.comment.CommentDialogFragment
import app.home.recommend.LargeMovieViewHolder
import app.home.recommend.VideoListViewHolder
import app.home.recommend.MixtureHeroViewHolder

/**
 * owner and payload are nullable only as types: most branches cast with plain as and need non-null
 * values, while kinds 16 and 17 accept a null owner and then do nothing.
 */
internal class MultiClickListener(
    val owner: Any?,
    val payload: Any?,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Kind 0: owner is the header holder and payload its SectionHeader; the header's
                // recommendId goes to the holder's accessory callback.
                val holder = owner as SectionHeaderViewHolder
                val section = payload as SectionHeader
                holder.onAccessoryClick(section.recommendId)
            }
            1 -> {
                // Kind 1: dialog.deleteCallback runs only from onConfirm, so it is called only
                // after the confirm dialog built from the payload Context is accepted; cancelling
                // leaves it uncalled.
                val dialog = owner as ReviewEditorDialog
                val ctx = payload as Context
                ConfirmDialog(
                    ctx,
                    BWConfirmSpec(
                        title = ctx.getString(R.string.tellato_delete_review_title),
                        message = ctx.getString(R.string.tellato_delete_review_message),
                        confirmText = ctx.getString(R.string.tellato_delete_review_confirm),
                        cancelText = ctx.getString(R.string.cancel),
                        onConfirm = { dialog.deleteCallback.invoke() },
                    )
                ).show()
            }
            // Kinds 2 and 3 share the suggest adapter: a plain keyword goes to navigator, while a
            // SearchResultItem passes its id and isTellaTo flag to host.
            2 -> {
                val adapter = owner as SearchSuggestAdapter
                val keyword = payload as String
                adapter.navigator(keyword)
            }
            3 -> {
                val adapter = owner as SearchSuggestAdapter
                val item = payload as SearchResultItem
                adapter.host(item.id, item.isTellaTo)
            }
            4 -> {
                val bar = owner as ReviewFilterTabs
                val tier = payload as ReviewTier
                bar.callback(tier)
            }
            5 -> {
                // Here owner is the callable handler itself, not an object holding one.
                val callback = owner as ActivityPageActionHandler
                callback(payload as ChannelAction)
            }
            6 -> {
                val adapter = owner as SearchResultAdapter
                val row = payload as DetailTitleSearchRow
                adapter.listener(row)
            }
            // Position is read at click time rather than captured at bind time, so after inserts
            // or moves the listener gets the row the holder shows now; NO_POSITION (-1), as during
            // removal, is dropped.
            7 -> {
                val vh = owner as DetailTitleSearchChipViewHolder
                val adapter = payload as EpisodeChipAdapter
                val position = vh.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    adapter.listener(position)
                }
            }
            // Kinds 8 and 9 pass only the row's groupKey: a footer asks for more results in that
            // group, while a header toggles it.
            8 -> {
                val adapter = owner as SearchResultGroupAdapter
                val row = payload as FooterRow
                adapter.onLoadMore(row.groupKey)
            }
            9 -> {
                val adapter = owner as SearchResultGroupAdapter
                val row = payload as HeaderRow
                adapter.onToggle(row.groupKey)
            }
            // A disabled tile ignores the click; an enabled one reports its choice first and only
            // then dismisses the panel's dialog.
            10 -> {
                val tile = owner as SourceTile
                val panel = payload as SourcePanel
                if (tile.isEnabled) { panel.sourceSelector(tile.choice); panel.dialog.dismiss() }
            }
            // If onItemClick is null, the click does nothing.
            11 -> {
                val v = owner as SearchHistoryView
                val keyword = payload as String
                v.onItemClick?.invoke(keyword)
            }
            // Kinds 12 and 13 both use the ranking card view: the card payload goes to onMoreClick
            // and a single ranking item to onItemClick; either callback may be null.
            12 -> {
                val v = owner as SearchRankingCardView
                v.onMoreClick?.invoke(payload as SearchHotRankingCard)
            }
            13 -> {
                val v = owner as SearchRankingCardView
                v.onItemClick?.invoke(payload as SearchHotRankingItem)
            }
            // Uses the same click-time position check as kind 7, as do kinds 15 and 18.
            14 -> {
                val vh = owner as SourceSelectViewHolder
                val adapter = payload as SourceSelectAdapter
                val position = vh.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) adapter.clickListener(position)
            }
            15 -> {
                val vh = owner as EpisodeViewHolder
                val adapter = payload as EpisodeAdapter
                val position = vh.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    adapter.clickListener(position)
                }
            }
            // The cast to a nullable type lets a null owner through, and ?. then skips the call;
            // only the pill's kind is forwarded.
            16 -> {
                val pill = payload as TagPill
                (owner as ActionDispatcher?)?.invoke(pill.kind)
            }
            // As with kind 16, a null owner makes this a no-op.
            17 -> {
                val item = payload as RecommendVideoItem
                (owner as DetailCallbacks?)?.invoke(item)
            }
            18 -> {
                val vh = owner as SourceChipViewHolder
                val adapter = payload as SourceChipAdapter
                val position = vh.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    adapter.clickListener(position)
                }
            }
            19 -> {
                val bar = owner as DetailActionBar
                val style = payload as ButtonStyle
                bar.onActionClick?.invoke(style)
            }
            // Taps count only while the adapter is editing; the position indexes channels, and
            // only that channel's channelId reaches tapListener.
            20 -> {
                val vh = owner as TagViewHolder
                val adapter = payload as ChannelTagAdapter
                val position = vh.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION && adapter.editing) {
                    val ch = adapter.channels[position]
                    adapter.tapListener(ch.channelId)
                }
            }
            // owner is the listener function itself and receives the CastDevice payload.
            21 -> {
                val listener = owner as (CastDevice) -> Unit
                listener(payload as CastDevice)
            }
            22 -> {
                val adapter = owner as ConcurrentCountAdapter
                val option = payload as ConcurrentCountOption
                adapter.listener(option.count)
            }
            // The holder's callbacks decide which screen owns the presenter: kind 11 means a
            // DiscussionView, whose presenter may be null, and any other kind means a
            // CommentDialogFragment. Both toggle replies for the clicked row's comment id.
            23 -> {
                val holder = owner as CommentViewHolder
                val row = payload as VideoCommentRow
                val cb = holder.callbacks
                when (cb.kind) {
                    11 -> (cb.target as DiscussionView).presenter?.toggleReplies(row.comment.id)
                    else -> (cb.target as CommentDialogFragment).presenter.toggleReplies(row.comment.id)
                }
            }
            24 -> {
                val banner = owner as BannerAdapter<Any, RecyclerView.ViewHolder>
                val vh = payload as RecyclerView.ViewHolder
                // The clicked view is passed along with the holder.
                // The banner's own item click (set up in its onCreateViewHolder) reports the data
                // and position to its OnBannerListener.
                vh.itemView.performClick()
            }
            // Kinds 25 and 26 behave the same way: owner is the home click callback and payload
            // the clicked VideoItem.
            25 -> {
                val lambda = owner as HomeClickLambda
                lambda.invoke(payload as VideoItem)
            }
            26 -> {
                val lambda = owner as HomeClickLambda
                lambda.invoke(payload as VideoItem)
            }
            // Kind 27, kind 28 and the fallback hand the item to a callback on the view holder
            // given as owner.
            27 -> {
                val vh = owner as LargeMovieViewHolder
                val item = payload as LargeMovieCard
                vh.onCardClick(item)
            }
            28 -> {
                val vh = owner as VideoListViewHolder
                val item = payload as VideoItem
                vh.onItemClick(item)
            }
            else -> {
                // Any kind not listed above, including negative values or values above 28, lands
                // here and expects a MixtureHeroViewHolder owner.
                val vh = owner as MixtureHeroViewHolder
                val item = payload as VideoItem
                vh.onItemClick(item)
            }
        }
    }
}
