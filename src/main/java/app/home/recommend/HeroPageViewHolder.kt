package app.home.recommend

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemImmersiveHeroPageBinding

/** Page of HeroBannerAdapter; the adapter binds every field through [binding]. */
class HeroPageViewHolder(val binding: ItemImmersiveHeroPageBinding) : RecyclerView.ViewHolder(binding.root)
