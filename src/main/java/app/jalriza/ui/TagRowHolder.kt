/*
 * Hosts a horizontally scrolling tag list. Each row holder owns its own TagAdapter, whose clicks
 * forward tag.action to callbacks.callback.
 */
package app.jalriza.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.velriro.SettingsBinder
import com.pelrarix.bwandroidvideo.databinding.ItemJalrizaTagRowBinding

/** 横向标签滚动条 ViewHolder：内嵌 [TagAdapter] 实现 chip 列表。 */
class TagRowHolder(
  binding: ItemJalrizaTagRowBinding,
  callbacks: SettingsBinder,
) : RecyclerView.ViewHolder(binding.root) {
  val adapter = TagAdapter { tag -> callbacks.callback(tag.action) }

  init {
    binding.tagList.layoutManager =
      LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
    binding.tagList.adapter = adapter
    // With no item animator, the full notifyDataSetChanged swap runs without change animations.
    binding.tagList.itemAnimator = null
  }
}
