/*
 * Binds tag pills, each with text, an optional flame icon, and for SCORE pills a divider, a suffix
 * and a row of stars. Colors come from themeConfig, falling back to color resources. Only SCORE
 * and HEAT pills get a click listener, which reports the pill's position to clickListener.
 */
package app.videodetail

import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.videodetail.TagPill
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailThemeConfig
import com.pelrarix.bwandroidvideo.databinding.ItemVideoDetailPillTagBinding
import ui.FontWeight

class TagPillAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be set before the adapter is queried. clickListener is read only when a clickable pill
     * is tapped.
     */
    lateinit var pills: List<TagPill>
    var themeConfig: VideoDetailThemeConfig? = null
    lateinit var clickListener: (Int) -> Unit

    override fun getItemCount(): Int = pills.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemVideoDetailPillTagBinding.inflate(
            LayoutInflater.from(parent.context), parent, false,
        )
        return PillTagViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as PillTagViewHolder
        val pill = pills[position]
        val theme = themeConfig
        val b = vh.binding
        val ctx = b.root.context

        b.pillText.text = pill.text
        b.pillText.typeface = (if (pill.semibold) FontWeight.SEMIBOLD else FontWeight.REGULAR).typeface()
        b.pillIcon.visibility = if (pill.showFlameIcon) View.VISIBLE else View.GONE

        val pillBg = theme?.pillBg ?: ContextCompat.getColor(ctx, R.color.video_detail_pill_bg)
        val pillText = theme?.pillText ?: ContextCompat.getColor(ctx, R.color.video_detail_pill_text)

        // mutate keeps this color off other pills sharing the same background resource.
        val bg = b.root.background?.mutate()
        if (bg is GradientDrawable) {
            bg.setColor(pillBg)
        }

        b.pillText.setTextColor(pillText)
        b.pillIcon.setColorFilter(pillText)

        val isScore = pill.kind == TagPill.Kind.SCORE
        b.pillDivider.visibility = if (isScore) View.VISIBLE else View.GONE
        b.pillSuffix.visibility = if (isScore) View.VISIBLE else View.GONE
        b.pillStars.visibility = if (isScore) View.VISIBLE else View.GONE

        // Only SCORE and HEAT pills are clickable
        val shouldClick = isScore || pill.kind == TagPill.Kind.HEAT
        b.root.isClickable = shouldClick
        // Passing null removes a listener left over from an earlier binding of a recycled holder.
        b.root.setOnClickListener(
            if (shouldClick) View.OnClickListener {
                // Reports the pill's index in pills; a holder no longer bound ignores the click.
                val index = vh.bindingAdapterPosition
                if (index != RecyclerView.NO_POSITION) clickListener(index)
            } else null
        )

        if (isScore) {
            // Alpha 77 of 255 gives the divider roughly 30% opacity against the pill text color.
            b.pillDivider.setBackgroundColor(ColorUtils.setAlphaComponent(pillText, 77))
            b.pillSuffix.setTextColor(pillText)

            // Uses the theme's pill text color when a theme is set, otherwise the star tint
            // resource.
            val starBase = theme?.pillText ?: ContextCompat.getColor(b.root.context, R.color.detail_score_star_tint)
            val starDim = ColorUtils.setAlphaComponent(starBase, 77)
            // Stars whose index is below myStars get the full color, and the rest are dimmed. For
            // example, myStars 3 with five star views gives three full and two dimmed.
            vh.stars.forEachIndexed { index, star ->
                (star as android.widget.ImageView).setColorFilter(if (index < pill.myStars) starBase else starDim, PorterDuff.Mode.SRC_IN)
            }
        }
    }
}
