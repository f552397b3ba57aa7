/*
 * Renders a mixed list of hero, filter-tab, tag-row, video, quick-entry and footer rows from
 * JalriZaItem values, diffed by VideoDiffCallback. getItemViewType turns each item subtype into a
 * number, onCreateViewHolder builds a holder for that number, and onBindViewHolder fills it
 * through bindHero, bindFilterTabs, bindVideo or the nested TagAdapter. Every holder shares the
 * one callbacks object, so clicks anywhere in the list end up there. When only a video's follow
 * state changes, the payload overload refreshes just the follow button.
 */
package app.jalriza.ui

import app.common.state.LoadMoreViewHolder
import app.common.state.LoadMoreViewHolderFactory
import app.common.state.LoadingState
import app.common.state.NoMoreState
import jalriza.JalriZaHero
import jalriza.JalriZaVideo
import app.velriro.SettingsBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil3.load
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemJalrizaEmptyBinding
import com.pelrarix.bwandroidvideo.databinding.ItemJalrizaFilterTabsBinding
import com.pelrarix.bwandroidvideo.databinding.ItemJalrizaHeroBinding
import com.pelrarix.bwandroidvideo.databinding.ItemJalrizaLoadingBinding
import com.pelrarix.bwandroidvideo.databinding.ItemJalrizaQuickEntryBinding
import com.pelrarix.bwandroidvideo.databinding.ItemJalrizaTagRowBinding
import com.pelrarix.bwandroidvideo.databinding.ItemJalrizaVideoBinding
import java.util.Locale
import app.ui.jalriza.EmptyItem
import app.ui.jalriza.FilterKind
import app.ui.jalriza.FilterTabs
import app.ui.jalriza.JalriZaItem
import app.ui.jalriza.Hero
import app.ui.jalriza.LoadingItem
import app.ui.jalriza.ResultItem
import app.ui.jalriza.SpacerItem
import app.ui.jalriza.TagItem
import app.ui.jalriza.Video

/** 影视精选列表适配器：[ListAdapter] + 加载更多 footer + 点击回调联动。 */
class JalrizaAdapter(
  val callbacks: SettingsBinder,
) : ListAdapter<JalriZaItem, RecyclerView.ViewHolder>(VideoDiffCallback) {

  /** 把密封类子类型映射为 view type id。 */
  override fun getItemViewType(position: Int): Int = when (getItem(position)) {
    is Hero -> 0
    is LoadingItem -> 1
    is FilterTabs -> 2
    is TagItem -> 3
    is Video -> 4
    is EmptyItem -> 5
    is SpacerItem -> 6
    is ResultItem -> 7
  }

  /** 关注状态变更只走 payload 局部更新。 */
  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int,
    payloads: MutableList<Any>,
  ) {
    val item = getItem(position)
    // PAYLOAD_CHANGED is a bare Any, so contains matches it by identity. It arrives only when
    // getChangePayload found that the two videos differ in isFollowed alone. The type checks keep
    // a holder of another kind from taking this shortcut.
    if (payloads.contains(PAYLOAD_CHANGED) && holder is VideoHolder && item is Video) {
      holder.bindFollow(item.video)
    } else {
      super.onBindViewHolder(holder, position, payloads)
    }
  }

  /** 根据 view type 创建对应 ViewHolder。 */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val callbacks = callbacks
    // ResultItem's type 7 has no branch here and reaches else, which builds the shared load-more
    // footer holder.
    return when (viewType) {
      0 -> HeroHolder(ItemJalrizaHeroBinding.inflate(inflater, parent, false), callbacks)
      2 -> FilterTabsHolder(ItemJalrizaFilterTabsBinding.inflate(inflater, parent, false), callbacks)
      3 -> TagRowHolder(ItemJalrizaTagRowBinding.inflate(inflater, parent, false), callbacks)
      4 -> VideoHolder(ItemJalrizaVideoBinding.inflate(inflater, parent, false), callbacks)
      5 -> ButtonHolder(ItemJalrizaLoadingBinding.inflate(inflater, parent, false).root)
      6 -> ButtonHolder(ItemJalrizaEmptyBinding.inflate(inflater, parent, false).root)
      // The quick-entry targets do not depend on item data, so their listeners are attached once
      // at creation, indexed 0 to 2 to match CallbackClickListener's branches.
      1 -> {
        val binding = ItemJalrizaQuickEntryBinding.inflate(inflater, parent, false)
        QuickEntryHolder(binding.root).also {
          binding.entryYearly.setOnClickListener(CallbackClickListener(callbacks, 0))
          binding.entryMovieList.setOnClickListener(CallbackClickListener(callbacks, 1))
          binding.entryRanking.setOnClickListener(CallbackClickListener(callbacks, 2))
        }
      }
      else -> LoadMoreViewHolderFactory.create(parent)
    }
  }

  /** 按 item 类型把数据写入对应 ViewHolder 视图。 */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (val item = getItem(position)) {
      is Hero -> bindHero(holder as HeroHolder, item.hero)
      is FilterTabs -> bindFilterTabs(holder as FilterTabsHolder, item.active)
      is TagItem -> {
        // TagAdapter has no diffing of its own: the new list replaces the old and
        // notifyDataSetChanged rebinds every chip in the row.
        val adapter = (holder as TagRowHolder).adapter
        adapter.tags = item.tags
        adapter.notifyDataSetChanged()
      }
      is Video -> bindVideo(holder as VideoHolder, item.video)
      is ResultItem -> (holder as LoadMoreViewHolder).bind(if (item.hasNextPage) LoadingState else NoMoreState(2131886766))
      is LoadingItem, is EmptyItem, is SpacerItem -> Unit
    }
  }

  /** 英雄卡：封面 + 标签 + 评分 + 标题 + 摘要全部填进 holder。 */
  private fun bindHero(
    holder: HeroHolder,
    hero: JalriZaHero,
  ) {
    val binding = holder.binding
    binding.heroCover.load(hero.coverUrl)
    binding.heroTag.setText(hero.typeName)
    // The tag view is hidden when typeName is empty.
    binding.heroTag.setVisibility(if (hero.typeName.isNotEmpty()) View.VISIBLE else View.GONE)
    // The score is hidden at zero or below, but its text is still set. Locale.US keeps a dot
    // separator, so 8.46 formats as 8.5 whatever the device locale.
    binding.heroScore.setVisibility(if (hero.score > 0) View.VISIBLE else View.GONE)
    binding.heroScore.setText(
        binding.root.context.getString(
            R.string.jalriza_score, String.format(Locale.US, "%.1f", hero.score)))
    binding.heroCategory.setText(hero.typeName)
    binding.heroTitle.setText(hero.title)
    binding.heroSubtitle.setText(hero.subtitle)
    binding.heroSubtitle.setVisibility(if (hero.subtitle.isNotEmpty()) View.VISIBLE else View.GONE)
    binding.heroCard.setOnClickListener { holder.callbacks.openHero(hero) }
  }

  /** 筛选 Tab：根据 active 切换选中颜色与粗体。 */
  private fun bindFilterTabs(
    holder: FilterTabsHolder,
    active: FilterKind,
  ) {
    val context = holder.binding.root.context
    // The tab whose key equals active gets the text color and fake bold, and every other tab gets
    // the muted color.
    holder.tabsByKey.forEach { (kind, view) ->
      val selected = kind == active
      view.setTextColor(
          ContextCompat.getColor(context, if (selected) R.color.bwandroidvideo_search_text else R.color.bwandroidvideo_search_muted))
      view.paint.isFakeBoldText = selected
      // Changing the paint's fake-bold flag does not redraw the view by itself, so invalidate puts
      // the new weight on screen.
      view.invalidate()
    }
  }

  /** 普通视频卡：填充封面、标题、评分、信息行、简介。 */
  private fun bindVideo(
    holder: VideoHolder,
    video: JalriZaVideo,
  ) {
    val binding = holder.binding
    binding.cover.load(video.coverUrl)
    binding.title.setText(video.title)
    binding.score.setVisibility(if (video.score > 0) View.VISIBLE else View.GONE)
    binding.score.setText(
        binding.root.context.getString(
            R.string.jalriza_score, String.format(Locale.US, "%.1f", video.score)))
    // highlight wins over rankInfo only when it is non-null. With highlight null and rankInfo
    // non-empty, the row shows rankInfo. An empty highlight hides the row without falling back.
    binding.highlight.setText(video.highlight ?: video.rankInfo ?: "")
    binding.highlight.setVisibility(
        if (!(video.highlight ?: video.rankInfo).isNullOrEmpty())
          View.VISIBLE
        else
          View.GONE,
    )
    binding.categoryTag.setText(video.categoryTag ?: "")
    binding.categoryTag.setVisibility(
        if (video.categoryTag.isNullOrEmpty()) View.GONE else View.VISIBLE)
    // year and area are used as they are, and the nullable fields become empty strings. Empty
    // parts are dropped before joining, so there is no doubled or leading space, and with all four
    // empty the row is hidden.
    val info = listOf(
          video.year,
          video.area,
          video.categoryTag ?: "",
          video.actors ?: "",
        )
        .filter { it.isNotEmpty() }
        .joinToString(" ")
    binding.info.setText(info)
    binding.info.setVisibility(if (info.isEmpty()) View.GONE else View.VISIBLE)
    if (video.quote.isNullOrEmpty()) {
      binding.quote.setVisibility(View.GONE)
    } else {
      binding.quote.setVisibility(View.VISIBLE)
      binding.quote.setText(binding.root.context.getString(R.string.jalriza_quote, video.quote))
    }
    // bindFollow sets the follow button's listener (event 0), while the card root gets event 1 to
    // open the video. A later follow-only payload replaces the button listener but keeps this card
    // listener and the video it captured.
    holder.bindFollow(video)
    binding.root.setOnClickListener(VideoClickListener(holder, video, 1))
  }

  companion object {
    /** 局部刷新 payload 标识，由 [onBindViewHolder] 的 payload 分支消费。 */
    @JvmField
    val PAYLOAD_CHANGED = Any()
  }
}
