/*
 * A pager title whose text size and typeface switch between a normal set and a selected set, while
 * its colors come from updateColors.
 */
package app.home.indicator

import android.content.Context
import android.util.TypedValue
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import ui.FontWeight

class WeightedTitleView(
    context: Context,
    normalTextSizeRes: Int,
    selectedTextSizeRes: Int,
    selectedWeight: FontWeight,
    normalWeight: FontWeight,
) : ColorTransitionPagerTitleView(context),
    ColorAwareTitle {
    /**
     * getDimension returns pixels, and dividing by scaledDensity turns that into sp, which
     * setTextSize scales back up. The text therefore ends up at the dimension's pixel size: for
     * example, 48 px at scaledDensity 3 is set as 16 sp.
     */
    private val normalTextSize =
        context.resources.getDimension(normalTextSizeRes) / context.resources.displayMetrics.scaledDensity
    private val selectedTextSize =
        context.resources.getDimension(selectedTextSizeRes) / context.resources.displayMetrics.scaledDensity
    private val normalTypeface = normalWeight.typeface()
    private val selectedTypeface = selectedWeight.typeface()

    /**
     * Tracks selection so updateColors applies the color that matches the current state.
     */
    private var selected = false

    init {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize)
        setTypeface(normalTypeface)
    }

    override fun updateColors(normalColor: Int, selectedColor: Int) {
        this.normalColor = normalColor
        this.selectedColor = selectedColor
        setTextColor(if (selected) selectedColor else normalColor)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        selected = true
        setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize)
        setTypeface(selectedTypeface)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        selected = false
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize)
        setTypeface(normalTypeface)
    }
}
