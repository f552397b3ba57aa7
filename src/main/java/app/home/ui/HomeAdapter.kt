/*
 * Renders the playlist square feed from a list of HomeItem states. The types are banner carousel,
 * section header, tag row, theme card and playlist row. getItemViewType maps each state class to a
 * fixed number, and onCreateViewHolder inflates the matching binding for that number. HomeItemDiff
 * compares successive lists. A playlist row whose only changes are its collect fields comes back
 * with PAYLOAD_REBIND and is refreshed through PlaylistRowHolder.bind without rebuilding its movie
 * list. Every other change goes through the full bind. User actions reach the shared
 * PlaylistSquareCallbacks, which is handed to each holder.
 */
package app.home.ui

import callbacks.PlaylistSquareCallbacks
import app.home.ui.ThemeCardHolder.Companion.loadImage
import playlist.PlaylistSquareBanner
import app.home2.BannerCarouselAdapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.BannerCarouselStyle
import com.pelrarix.bwandroidvideo.core.model.BannerItem
import com.pelrarix.bwandroidvideo.databinding.ItemPsBannerBinding
import com.pelrarix.bwandroidvideo.databinding.ItemPsPlaylistBinding
import com.pelrarix.bwandroidvideo.databinding.ItemPsSectionHeaderBinding
import com.pelrarix.bwandroidvideo.databinding.ItemPsTagRowBinding
import com.pelrarix.bwandroidvideo.databinding.ItemPsThemeCardBinding
import com.youth.banner.indicator.CircleIndicator

import playlist.square.model.BannerState
import playlist.square.model.HomeItem
import playlist.square.model.PlaylistRowState
import playlist.square.model.SectionHeaderItem
import playlist.square.model.SectionType
import playlist.square.model.TagRowItem
import playlist.square.model.ThemeCardState

import java.util.Locale

class HomeAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val callbacks: PlaylistSquareCallbacks
) : ListAdapter<HomeItem, RecyclerView.ViewHolder>(HomeItemDiff) {

    companion object {
        // Change payload for playlist rows whose follow state alone changed.
        val PAYLOAD_REBIND = Any()
    }

    /**
     * The codes 0 to 4 must match the branches in onCreateViewHolder. The when has no else, so its
     * branches have to cover every HomeItem type for the code to compile.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is BannerState -> 0
        is SectionHeaderItem -> 1
        is TagRowItem -> 2
        is ThemeCardState -> 3
        is PlaylistRowState -> 4
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 4, and any code not listed here, produces a playlist row holder.
        return when (viewType) {
            0 -> BannerViewHolder(
                ItemPsBannerBinding.inflate(inflater, parent, false),
                lifecycleOwner,
                callbacks
            )

            1 -> SectionHeaderHolder(
                ItemPsSectionHeaderBinding.inflate(
                    inflater,
                    parent,
                    false
                ), callbacks
            )

            2 -> TagRowHolder(
                ItemPsTagRowBinding.inflate(
                    inflater,
                    parent,
                    false
                ), callbacks
            )

            3 -> ThemeCardHolder(
                ItemPsThemeCardBinding.inflate(inflater, parent, false),
                callbacks
            )

            else -> PlaylistRowHolder(
                ItemPsPlaylistBinding.inflate(inflater, parent, false),
                callbacks
            )
        }
    }

    /**
     * The shortcut needs three things together: the payload, a playlist holder and a playlist
     * state. In every other case, super forwards to the two-argument bind below.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        val item = getItem(position)
        if (payloads.contains(PAYLOAD_REBIND) && holder is PlaylistRowHolder && item is PlaylistRowState) {
            holder.bind(item.row)
            return
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is BannerState -> (holder as BannerViewHolder).apply {
                // items is assigned before anything else so that page-selected events, and the
                // bindBanner call at the end, read the current banners.
                @Suppress("UNCHECKED_CAST")
                items = item.banners as List<PlaylistSquareBanner>
                val bannerItems = items.map {
                    BannerItem(
                        it.id,
                        it.imageUrl,
                        it.title,
                        it.subtitle
                    )
                }
                // A new carousel adapter is built on every bind. Pages loop every 4,000 ms, and a
                // banner click passes the page position to callbacks.onBannerClick.
                binding.banner
                    .setAdapter(BannerCarouselAdapter(bannerItems, BannerCarouselStyle.STANDARD))
                    .setIndicator(CircleIndicator(binding.root.context), false)
                    .setLoopTime(4_000L)
                    .addBannerLifecycleObserver(lifecycleOwner)
                    .setOnBannerListener { _, position ->
                        callbacks.onBannerClick(position)
                    }
                // Shows the first banner's text right away instead of waiting for a page-selected
                // event.
                if (item.banners.isNotEmpty()) {
                    bindBanner(0)
                }
            }

            is SectionHeaderItem -> (holder as SectionHeaderHolder).apply {
                // A THEME header gets the theme title and a visible action view. Every other
                // section type gets the hot title with the action hidden.
                val isTheme = item.type == SectionType.THEME
                binding.sectionTitle.setText(
                    if (isTheme) R.string.ps_section_theme else R.string.ps_section_hot
                )
                binding.sectionAction.isVisible = isTheme
            }

            is TagRowItem -> (holder as TagRowHolder).adapter.let {
                // The inner list is replaced and fully redrawn on each bind.
                it.items = item.tags
                it.notifyDataSetChanged()
            }

            is ThemeCardState -> (holder as ThemeCardHolder).apply {
                val card = item.card
                binding.cardTitle.text = card.title
                // Collect counts of 10,000 or more are shown in units of 万 with one decimal, so
                // 12,345 gives "1.2万". Smaller counts such as 9,999 are shown whole. Locale.US
                // keeps the decimal point as "." on every device.
                binding.cardInfo.text = binding.root.context.getString(
                    R.string.ps_theme_card_info,
                    card.movieCount,
                    if (card.collectCount >= 10_000) {
                        "%.1f万".format(Locale.US, card.collectCount / 10_000.0)
                    } else {
                        card.collectCount.toString()
                    }
                )
                // Covers 0, 1 and 2 go to the center, left and right views. A card with fewer URLs
                // passes null for the missing ones.
                binding.coverCenter.loadImage(card.coverUrls.getOrNull(0))
                binding.coverLeft.loadImage(card.coverUrls.getOrNull(1))
                binding.coverRight.loadImage(card.coverUrls.getOrNull(2))
                binding.root.setOnClickListener { callbacks.onThemeCardClick(card) }
            }

            is PlaylistRowState -> (holder as PlaylistRowHolder).apply {
                val row = item.row
                binding.playlistTitle.text = binding.root.context.getString(
                    R.string.ps_playlist_title,
                    row.title
                )
                binding.movieCount.text = binding.root.context.getString(
                    R.string.ps_playlist_movie_count,
                    row.movieCount
                )
                // The movie list is hidden when there are no preview movies. The adapter is still
                // given the empty list.
                binding.movieList.isVisible = row.previewMovies.isNotEmpty()
                adapter.movies = row.previewMovies
                adapter.notifyDataSetChanged()
                bind(row)
                // Only the title is clickable here. It opens the playlist through
                // RowClickListener.
                binding.playlistTitle.setOnClickListener(RowClickListener(this, row, 0))
            }
        }
    }
}
