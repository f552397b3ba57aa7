package app.home2

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.home.FeedItem
import com.pelrarix.bwandroidvideo.core.model.BannerItem
import com.pelrarix.bwandroidvideo.databinding.ItemHomeBannerBinding

/**
 * Holds one banner row. All binding and callbacks go through the HomeBannerController created once
 * per holder.
 */
internal class BannerPageViewHolder(
    binding: ItemHomeBannerBinding,
    owner: LifecycleOwner,
    onBannerImageChanged: (String?) -> Unit,
    onBannerClick: (FeedItem, BannerItem) -> Unit,
    onBannerCardChanged: (FeedItem, BannerItem) -> Unit,
    onBannerCardScroll: (Int, Float?) -> Unit,
    onBannerImmersivePreviewHost: (BannerItem) -> Unit,
    isScrollIdle: () -> Boolean,
) : RecyclerView.ViewHolder(binding.root) {

    val delegate = HomeBannerController(
        binding = binding,
        lifecycleOwner = owner,
        onBannerImageChanged = onBannerImageChanged,
        onBannerClick = onBannerClick,
        onBannerCardChanged = onBannerCardChanged,
        onBannerCardScroll = onBannerCardScroll,
        onBannerImmersivePreviewHost = onBannerImmersivePreviewHost,
        isScrollIdle = isScrollIdle,
    )
}
