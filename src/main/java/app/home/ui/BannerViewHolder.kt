/*
 * Holds one banner carousel row and keeps the title and subtitle text under it matched to the page
 * being shown. The adapter assigns items first, and each page-selected event then calls bindBanner
 * with the page index, which reads from that list.
 */
package app.home.ui

import callbacks.PlaylistSquareCallbacks

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.pelrarix.bwandroidvideo.databinding.ItemPsBannerBinding
import com.youth.banner.listener.OnPageChangeListener

import playlist.PlaylistSquareBanner

class BannerViewHolder(
    val binding: ItemPsBannerBinding,
    val lifecycleOwner: LifecycleOwner,
    val callbacks: PlaylistSquareCallbacks
) : RecyclerView.ViewHolder(binding.root) {
    var items: List<PlaylistSquareBanner> = emptyList()

    init {
        // Keep the title and subtitle in step with the visible banner page.
        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                bindBanner(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    fun bindBanner(position: Int) {
        // A position outside items, including any position while the list is empty, leaves the
        // previous text in place. The subtitle view is hidden when its text is empty, so a
        // title-only banner takes no subtitle space.
        val item = items.getOrNull(position) ?: return
        binding.bannerTitle.text = item.title
        binding.bannerSubtitle.text = item.subtitle
        binding.bannerSubtitle.isVisible = item.subtitle.isNotEmpty()
    }
}
