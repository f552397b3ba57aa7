/*
 * Wraps a home row whose kingkongList is driven by a KingKongSectionBinder, built once per holder
 * with the shared click lambda.
 */
package app.home2

import androidx.recyclerview.widget.RecyclerView
import app.home.channel.HomeClickLambda
import com.pelrarix.bwandroidvideo.databinding.ItemHomeKingkongBinding

class KingKongListHolder(
    binding: ItemHomeKingkongBinding,
    onItemClick: HomeClickLambda,
) : RecyclerView.ViewHolder(binding.root) {
    val adapter = KingKongSectionBinder(
        list = binding.kingkongList,
        onItemClick = onItemClick,
    )
}
