/*
 * Shows KingKongItem entries in one of three layouts picked by the adapter-wide style, and sends
 * taps to the click lambda. The caller sets style, items and showGridTitle and must then notify
 * the adapter itself, because these properties have plain setters. The style's raw value serves as
 * the view type. onCreateViewHolder turns it back into a style to choose a holder class, and
 * onBindViewHolder fills each holder by checking its class. Circle and rect rows give every item
 * an end margin except the last one.
 */
package app.home2

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.home.channel.HomeClickLambda
import app.image.resolveIconUrl
import coil3.load
import coil3.request.error
import coil3.request.placeholder
import com.pelrarix.bwandroidvideo.core.model.KingKongItem
import com.pelrarix.bwandroidvideo.core.model.KingKongStyle
import com.pelrarix.bwandroidvideo.databinding.ItemKingkongCircleBinding
import com.pelrarix.bwandroidvideo.databinding.ItemKingkongGridBinding
import com.pelrarix.bwandroidvideo.databinding.ItemKingkongRectBinding

class KingKongAdapter(
    private val onItemClick: HomeClickLambda,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var style: KingKongStyle = KingKongStyle.CIRCLE_ICON
    var items: List<KingKongItem> = emptyList()
    var showGridTitle: Boolean = true

    override fun getItemCount(): Int = items.size

    /**
     * Every position returns the same view type, so all rows use one holder class at a time.
     * Holders made for an earlier style are not reused for the new one.
     */
    override fun getItemViewType(position: Int): Int = style.raw

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The when lists all three styles and needs no else branch, so each view type maps to
        // exactly one binding.
        return when (KingKongStyle.fromRaw(viewType)) {
            KingKongStyle.CIRCLE_ICON -> KingKongCircleViewHolder(
                ItemKingkongCircleBinding.inflate(inflater, parent, false),
            )

            KingKongStyle.ROUNDED_RECT -> KingKongRectViewHolder(
                ItemKingkongRectBinding.inflate(inflater, parent, false),
            )

            KingKongStyle.GRID -> KingKongGridViewHolder(
                ItemKingkongGridBinding.inflate(inflater, parent, false),
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // With 5 items, only position 4 gets true. This flag decides the end margin in the circle
        // and rect branches.
        val isLast = position == items.lastIndex
        when (holder) {
            is KingKongCircleViewHolder -> {
                val b = holder.binding
                b.kingkongTitle.text = item.title
                b.kingkongIcon.load(item.resolveIconUrl(b.root.context)) {
                    placeholder(2131099724)
                    error(2131099724)
                }
                // The last item has no end margin; only applied when the parent uses margin params
                val root = b.root
                (root.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    val endMargin = if (isLast) (0) else {
                        root.resources.getDimensionPixelSize(2131166247)
                    }
                    // Setting layoutParams again triggers a new layout, so that step is skipped
                    // when the margin is already correct. The margin is still recomputed on every
                    // bind, so a recycled holder that used to be last gets its margin back.
                    if (params.marginEnd != endMargin) {
                        params.marginEnd = endMargin
                        root.layoutParams = params
                    }
                }
                // A new listener is made on each bind so the tap reports the item now shown. Each
                // style passes its own integer along with the item.
                b.root.setOnClickListener(KingKongItemClickListener(onItemClick, item, 0))
            }

            is KingKongRectViewHolder -> {
                val b = holder.binding
                b.kingkongRectTitle.text = item.title
                b.kingkongRectIcon.load(item.resolveIconUrl(b.root.context)) {
                    error(2131099724)
                }
                val fallbackColor = ContextCompat.getColor(b.root.context, 2131099724)
                // A blank backgroundColor, or one that Color.parseColor rejects with
                // IllegalArgumentException, uses fallbackColor. For example, "#3366FF" is applied
                // as given, while "" or "zz" gives the resource color.
                b.root.backgroundTintList = ColorStateList.valueOf(
                    item.backgroundColor
                        .takeUnless(String::isBlank)
                        ?.let {
                            try {
                                Color.parseColor(it)
                            } catch (e: IllegalArgumentException) {
                                null
                            }
                        }
                        ?: fallbackColor,
                )
                val root = b.root
                (root.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    val endMargin = if (isLast) (0) else {
                        root.resources.getDimensionPixelSize(2131166256)
                    }
                    if (params.marginEnd != endMargin) {
                        params.marginEnd = endMargin
                        root.layoutParams = params
                    }
                }
                b.root.setOnClickListener(KingKongItemClickListener(onItemClick, item, 2))
            }

            is KingKongGridViewHolder -> {
                val b = holder.binding
                b.kingkongGridIcon.load(item.resolveIconUrl(b.root.context)) {
                    error(2131099724)
                }
                // When the title is hidden its text is also cleared, so the view keeps no text
                // from an earlier bind.
                if (showGridTitle) {
                    b.kingkongGridTitle.isVisible = true
                    b.kingkongGridTitle.text = item.title
                } else {
                    b.kingkongGridTitle.isVisible = false
                    b.kingkongGridTitle.text = null
                }
                b.root.setOnClickListener(KingKongItemClickListener(onItemClick, item, 1))
            }
        }
    }
}
