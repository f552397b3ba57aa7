/*
 * Holds the immersive hero banner and drives it with an AutoFlipController tied to the given
 * lifecycle owner. A page-change listener records the current page index and ignores repeat
 * reports of the page already stored.
 */
package app.home.recommend

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.home.channel.HomeClickLambda
import app.home2.AutoFlipController
import app.home2.ReceiverInvokerA
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendImmersiveHeroBinding

class ImmersiveHeroViewHolder(
    val binding: ItemRecommendImmersiveHeroBinding,
    private val lifecycleOwner: LifecycleOwner,
    private val onItemClick: HomeClickLambda,
    receiver: ReceiverInvokerA,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Starts at 0 and changes only through the page-change listener below.
     */
    private var currentPage = 0
    private val heroBannerHelper = AutoFlipController(binding.heroBanner, lifecycleOwner, receiver)

    init {
        binding.heroBanner.addOnPageChangeListener(
            ImmersiveBannerPageChangeCallback { position ->
                if (currentPage == position) return@ImmersiveBannerPageChangeCallback
                currentPage = position
            },
        )
    }
}
