/*
 * Shows membership plans as cards three across, and marks each plan whose planId equals selectedId
 * as selected. The adapter computes the card width once, from the parent of the first holder it
 * creates. It binds the text into PackageViewHolder and shrinks the name and price so they fit the
 * card. A "selection" payload only restyles the card through applySelection, and any other bind
 * rebuilds every field. Clicks report the card's planId through onItemClick.
 */
package app.membership3

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemMembershipPackageBinding
import kotlin.math.roundToInt
import app.membership2.MembershipPlanUi
import tokens.TextTokens
import ui.MixedFontText

class PackageAdapter(
    private val onItemClick: (Any?) -> Any?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Plain public fields with no change notification: after changing packages or selectedId the
     * caller must notify the adapter itself, e.g. with the "selection" payload when only the
     * selection moved.
     */
    var packages: List<MembershipPlanUi> = emptyList()
    var selectedId: Int = 0
    /**
     * Zero means not yet computed; it is set on the first onCreateViewHolder.
     */
    private var itemWidth: Int = 0

    override fun getItemCount(): Int = packages.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemMembershipPackageBinding.inflate(inflater, parent, false)
        // Computed once only, so holders created after the parent resizes keep the first width.
        if (itemWidth <= 0) {
            val resources = parent.resources
            // Falls back to the screen width when the RecyclerView has not been laid out yet.
            val recyclerWidth = parent.width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
            val recyclerPadding = resources.getDimensionPixelSize(R.dimen.dimen_12dp) * 2
            val itemSpacing = resources.getDimensionPixelSize(R.dimen.dimen_6dp) * 2
            // E.g. a 1080px parent with 12dp = 36px and 6dp = 18px gives 1080 - 72 - 36 = 972, so
            // each card is 324px wide.
            val available = recyclerWidth - recyclerPadding - itemSpacing
            itemWidth = available / 3
        }
        binding.root.layoutParams = binding.root.layoutParams.apply {
            width = itemWidth
        }
        return PackageViewHolder(binding, onItemClick)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        (holder as PackageViewHolder).bindPackage(position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        val packageHolder = holder as PackageViewHolder
        // Only a "selection" payload takes the light path; an empty payload list or any other
        // payload does a full bind.
        if (payloads.contains("selection")) {
            packageHolder.applySelection(packages[position].planId == selectedId)
        } else {
            packageHolder.bindPackage(position)
        }
    }

    private fun PackageViewHolder.bindPackage(position: Int) {
        val item = packages[position]
        val selected = item.planId == selectedId
        val width = itemWidth
        packageId = item.planId
        // The width left inside the card's horizontal padding, which the name and price must fit
        // in.
        val contentWidth = width - horizontalPadding * 2f
        binding.packageName.text = item.name
        val nameScale = run {
            val nameText = item.name
            if (contentWidth <= 0f || nameText.isEmpty()) {
                1f
            } else {
                // The TextView's own paint is borrowed to measure at nameTextSize, and its size is
                // restored right after.
                val paint = binding.packageName.paint
                val originalNameSize = paint.textSize
                paint.textSize = nameTextSize
                val nameWidth = paint.measureText(nameText, 0, nameText.length)
                paint.textSize = originalNameSize
                if (nameWidth <= contentWidth) {
                    1f
                } else {
                    (contentWidth / nameWidth).coerceIn(0.8f, 1f)
                }
            }
        }
        binding.packageName.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize * nameScale)
        val priceText = item.priceText
        val pricePaint = pricePaint
        val originalPricePaint = originalPricePaint
        // Both sizes are reset on every bind because the suffix measurement below leaves
        // pricePaint at suffixTextSize.
        pricePaint.textSize = priceTextSize
        originalPricePaint.textSize = priceTextSize
        val priceTokens = TextTokens.extractTokens(priceText)
        // The price is measured with both paints, split by the tokens extracted from the price
        // text.
        var priceWidth = MixedFontText.measureMixedText(priceText, priceTokens, originalPricePaint, pricePaint)
        pricePaint.textSize = suffixTextSize
        val suffixWidth = pricePaint.measureText(periodText)
        val priceAndSuffixWidth = priceWidth + suffixWidth
        var priceScale = 1f
        // Price and suffix scale by the same factor, down to 60%; e.g. 400px of text in 300px
        // gives 0.75.
        if (priceAndSuffixWidth > contentWidth && priceAndSuffixWidth > 0f) {
            priceScale = (contentWidth / priceAndSuffixWidth).coerceIn(0.6f, 1f)
        }
        val spannable = SpannableStringBuilder()
        spannable.append(
            MixedFontText.applyFallbackSpans(priceText),
            AbsoluteSizeSpan((priceTextSize * priceScale).roundToInt()),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.append(
            periodText,
            AbsoluteSizeSpan((suffixTextSize * priceScale).roundToInt()),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.packagePrice.text = spannable
        val originalPriceText = item.originalPriceText
        binding.packageOriginal.text = originalPriceText?.let { resources.getString(R.string.membership_original_price_format, it) }
        // INVISIBLE keeps the view's space when there is no original or saved price, while the tag
        // uses GONE and gives up its space.
        binding.packageOriginal.visibility = if (originalPriceText != null) View.VISIBLE else View.INVISIBLE
        val savedText = item.savedText
        binding.packageSaved.text = savedText?.let { resources.getString(R.string.membership_saved_price_format, it) }
        binding.packageSaved.visibility = if (savedText != null) View.VISIBLE else View.INVISIBLE
        val tag = item.tag
        binding.packageTag.text = tag
        binding.packageTag.visibility = if (tag != null) View.VISIBLE else View.GONE
        // The spoken description joins name, price and the trimmed unit string.
        binding.root.contentDescription =
            resources.getString(
                R.string.a11y_package_option,
                item.name,
                item.priceText,
                resources.getString(item.unitRes).trim(),
            )
        // Clearing the cached state makes applySelection restyle the card even when the recycled
        // holder last showed the same selection value.
        this.selected = null
        applySelection(selected)
    }
}
