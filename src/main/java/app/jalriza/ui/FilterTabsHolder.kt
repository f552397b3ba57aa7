package app.jalriza.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.velriro.SettingsBinder
import com.pelrarix.bwandroidvideo.databinding.ItemJalrizaFilterTabsBinding
import app.ui.jalriza.FilterKind

/** 筛选 Tab ViewHolder：持有四个 TextView，由适配器的 bindFilterTabs 切换选中。 */
class FilterTabsHolder(
  val binding: ItemJalrizaFilterTabsBinding,
  val callbacks: SettingsBinder,
) : RecyclerView.ViewHolder(binding.root) {
  /** 每个 Tab 的点击转发到外部回调，选中样式由适配器控制。 */
  val tabsByKey: Map<FilterKind, TextView> = mapOf(
      FilterKind.THEME to binding.tabTheme,
      FilterKind.CATEGORY to binding.tabCategory,
      FilterKind.ACTOR to binding.tabActor,
      FilterKind.PLAYLIST to binding.tabPlaylist,
  ).also { tabs ->
    tabs.forEach { (kind, view) ->
      view.setOnClickListener { callbacks.selectFilter(kind) }
    }
  }
}
