/*
 * Holds one plan card's views, its preloaded drawables, colors and sizes, and the paints the
 * adapter measures price text with. The adapter writes packageId and the text on each bind. A
 * click sends packageId to onClick, and applySelection swaps the backgrounds and text colors
 * between the selected and default looks.
 */
package app.membership3

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextPaint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemMembershipPackageBinding
import ui.MixedFontText

class PackageViewHolder(
    internal val binding: ItemMembershipPackageBinding,
    internal val onClick: (Any?) -> Any?,
) : RecyclerView.ViewHolder(binding.root) {
    internal val context: Context = binding.root.context
    internal val resources: Resources = context.resources
    private val selectedBackground = loadDrawable(R.drawable.item_membership_package_bg_selected)
    private val defaultBackground = loadDrawable(R.drawable.item_membership_package_bg)
    private val selectedForeground = loadDrawable(R.drawable.item_membership_package_fg_selected)
    private val tagSelectedBackground = loadDrawable(R.drawable.item_membership_package_tag_bg_selected)
    private val tagDefaultBackground = loadDrawable(R.drawable.item_membership_package_tag_bg)
    private val savedSelectedBackground = loadDrawable(R.drawable.membership_saved_price_bg_selected)
    private val savedDefaultBackground = loadDrawable(R.drawable.membership_saved_price_bg)
    private val selectedTextColor = ContextCompat.getColor(context, R.color.white)
    private val defaultTextColor = ContextCompat.getColor(context, R.color.membership_package_text_primary)
    private val selectedSavedTextColor = ContextCompat.getColor(context, R.color.membership_package_price_saved_text_selected)
    /**
     * Sizes in raw pixels from getDimension; the adapter applies them as pixel units.
     */
    internal val nameTextSize = resources.getDimension(R.dimen.dimen_9sp)
    internal val priceTextSize = resources.getDimension(R.dimen.dimen_12sp)
    internal val suffixTextSize = resources.getDimension(R.dimen.dimen_10sp)
    internal val horizontalPadding = resources.getDimension(R.dimen.dimen_8dp)
    internal val periodText = resources.getString(R.string.membership_package_period)
    /**
     * Copies of the price TextView's paint, so the adapter can change their sizes for measuring
     * without touching the view's own paint.
     */
    internal val pricePaint = TextPaint(binding.packagePrice.paint)
    /**
     * The same paint with the default mixed-font typeface and no fake bold, used for the second
     * kind of run in mixed price text.
     */
    internal val originalPricePaint =
        TextPaint(binding.packagePrice.paint).apply {
            typeface = MixedFontText.getDefaultTypeface()
            isFakeBoldText = false
        }

    /**
     * Rewritten on every full bind, so a recycled card reports the plan it currently shows.
     */
    internal var packageId: Int = 0
    /**
     * Null means unknown, which makes the next applySelection restyle unconditionally.
     */
    internal var selected: Boolean? = null

    init {
        binding.root.clipToOutline = true
        binding.packageOriginal.paintFlags = binding.packageOriginal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // packageId is read when the click happens, not when the listener is set.
        binding.root.setOnClickListener { onClick(packageId) }
    }

    /**
     * requireNotNull throws while the holder is being built if a drawable id resolves to nothing.
     */
    private fun loadDrawable(drawableResId: Int): Drawable = requireNotNull(ContextCompat.getDrawable(context, drawableResId))

    fun applySelection(isSelected: Boolean) {
        // Returns early when the card already has the requested look; e.g. a selection payload for
        // an unchanged card does nothing.
        if (selected == isSelected) return
        selected = isSelected
        binding.root.background = if (isSelected) selectedBackground else defaultBackground
        // The selected foreground is drawn over the content and is removed when the card is
        // deselected.
        binding.root.foreground = if (isSelected) selectedForeground else null
        binding.packageTag.background = if (isSelected) tagSelectedBackground else tagDefaultBackground
        binding.packageTag.setTextColor(if (isSelected) selectedTextColor else defaultTextColor)
        binding.packageSaved.background = if (isSelected) savedSelectedBackground else savedDefaultBackground
        // The tag and saved labels share the default color, but when selected the tag turns white
        // and the saved label takes its own saved-price color.
        binding.packageSaved.setTextColor(if (isSelected) selectedSavedTextColor else defaultTextColor)
    }
}
