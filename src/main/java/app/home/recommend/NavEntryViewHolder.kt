/*
 * Binds a navigation entry card on the recommend page. It sets the title, tints the circle from
 * the item's color string, loads the icon through Coil's shared loader, and wires the card's click
 * to the onClick lambda. The click listener is replaced on every bind, so a recycled holder always
 * reports the item it currently shows.
 */
package app.home.recommend

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.home.NavEntryCard
import app.home.channel.HomeClickLambda
import app.image.resolveIconUrl
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendNavEntryCardBinding

class NavEntryViewHolder(
    val binding: ItemRecommendNavEntryCardBinding,
    val onClick: HomeClickLambda,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Clips the card's children to its outline, so content stays inside the card's shape.
        binding.navEntryCard.clipToOutline = true
    }

    fun bind(data: NavEntryCard) {
        val item = data.item
        binding.navEntryTitle.text = item.title
        val backgroundColor = item.backgroundColor
        // A blank or unparseable color falls back to the default circle color. For example,
        // "#FF0000" tints red, while "red-ish" makes parseColor throw IllegalArgumentException and
        // gives null.
        val parsedColor = if (backgroundColor.isBlank()) {
            null
        } else {
            try {
                Color.parseColor(backgroundColor)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        binding.navEntryCircle.backgroundTintList = ColorStateList.valueOf(
            parsedColor
                ?: ContextCompat.getColor(binding.root.context, R.color.nav_entry_default_circle)
        )
        val navEntryIcon = binding.navEntryIcon
        val iconUrl = item.resolveIconUrl(binding.root.context)
        SingletonImageLoader.get(navEntryIcon.context).enqueue(
            ImageRequest.Builder(navEntryIcon.context).data(iconUrl).target(navEntryIcon).build()
        )
        binding.navEntryCard.setOnClickListener { onClick(item) }
    }

    companion object {
        const val KIND_NAV_ENTRY = 0
    }

}
