package app.jalriza.ui

import androidx.recyclerview.widget.RecyclerView
import app.velriro.SettingsBinder
import com.pelrarix.bwandroidvideo.databinding.ItemJalrizaHeroBinding

/** View holder for the hero block; bound from Hero items in [JalrizaAdapter.onBindViewHolder]. */
class HeroHolder(
  val binding: ItemJalrizaHeroBinding,
  val callbacks: SettingsBinder,
) : RecyclerView.ViewHolder(binding.root)
