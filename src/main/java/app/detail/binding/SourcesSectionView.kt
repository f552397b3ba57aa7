/*
 * A vertical section with a horizontal list of source chips and a one-line hint text. After every
 * layout change of the hint, the hint is refitted. Its text shrinks to fit the hint's inner width,
 * but never below 80% of the base size. setSelected moves the adapter's selection and smoothly
 * scrolls the chip list to it.
 */
package app.detail.binding

import app.videodetail.SourceChipAdapter
import android.content.Context
import android.text.Layout
import android.text.TextPaint
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewVideoDetailSourcesSectionBinding

class SourcesSectionView(context: Context) : LinearLayout(context) {
    internal val binding = ViewVideoDetailSourcesSectionBinding.inflate(
        LayoutInflater.from(context), this,
    )
    /**
     * The lambda reads onSourceClick at click time, so the callback can be assigned after
     * construction.
     */
    internal val adapter = SourceChipAdapter { position -> onSourceClick?.invoke(position) }
    var onSourceClick: ((Int) -> Unit)? = null
    private val initialHintTextSize = context.resources.getDimension(R.dimen.vd_text_xs)

    init {
        orientation = VERTICAL
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT,
        )
        binding.sourcesList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.sourcesList.adapter = adapter
        binding.sourcesList.itemAnimator = null
        binding.sourcesList.addItemDecoration(SourceItemSpacing(context.resources.getDimensionPixelSize(R.dimen.vd_spacing_8)))
        // Any relayout of the hint, such as from a width change or new text, triggers a refit.
        binding.sourcesHint.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> fitHintText() }
    }

    // Shrinks the hint text to fit on one line, down to 80% of its normal size
    fun fitHintText() {
        val hint = binding.sourcesHint
        val text = hint.text
        // Measuring with a paint at the base size makes each pass measure the text at full size.
        val paint = TextPaint(hint.paint).apply { textSize = initialHintTextSize }
        val availableWidth = hint.width - hint.paddingLeft - hint.paddingRight
        // Empty text, or a hint not yet measured, goes back to the base size.
        if (text.isNullOrEmpty() || availableWidth <= 0) return setHintTextSize(initialHintTextSize)
        val desiredWidth = Layout.getDesiredWidth(text, paint)
        if (desiredWidth <= availableWidth) return setHintTextSize(initialHintTextSize)
        // Example: text needing 250px in 200px gives 0.8, exactly the floor; 225px gives 0.9;
        // 150px would also clamp to 0.8 and may not fit.
        val scale = (availableWidth / desiredWidth).coerceAtLeast(0.8f)
        setHintTextSize(initialHintTextSize * scale)
    }

    private fun setHintTextSize(size: Float) {
        val hint = binding.sourcesHint
        // Only a real change is applied, so an unchanged size does not request a layout that would
        // fire the listener and refit again.
        if (hint.textSize != size) hint.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun setSelected(index: Int) {
        adapter.setSelectedIndex(index)
        // The selection is set for any index, but scrolling happens only for an index inside the
        // chip list.
        if (index >= 0 && index < adapter.chips.size) {
            binding.sourcesList.smoothScrollToPosition(index)
        }
    }
}
