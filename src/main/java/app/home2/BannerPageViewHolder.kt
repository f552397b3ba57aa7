/*
 * Wraps one banner row: the holder builds a HomeBannerController from its binding and forwards
 * every callback to it, renaming some on the way.
 */
package app.home2

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.core.model.BannerItem
import com.pelrarix.bwandroidvideo.databinding.ItemHomeBannerBinding

internal class BannerPageViewHolder(
    binding: ItemHomeBannerBinding,
    owner: LifecycleOwner,
    onBannerImageChanged: (String?) -> Unit,
    onBannerClick: (BannerItem) -> Unit,
    onBannerCardChanged: (BannerItem) -> Unit,
    onBannerCardScroll: (BannerItem, BannerItem, Float?) -> Unit,
    onBannerImmersivePreviewHost: (BannerItem) -> Any?,
    isScrollIdle: () -> Any?,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Built once per holder, so the controller lives as long as the holder across rebinds;
     * isScrollIdle reaches it as hostQuiet.
     */
    val delegate = HomeBannerController(
        binding = binding,
        owner = owner,
        onImageChanged = onBannerImageChanged,
        onItemClick = onBannerClick,
        onCardChanged = onBannerCardChanged,
        onCardScroll = onBannerCardScroll,
        immersivePreviewHost = onBannerImmersivePreviewHost,
        hostQuiet = isScrollIdle,
    )
}
