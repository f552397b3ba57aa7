/*
 * Supplies the tab strip for a MagicIndicator CommonNavigator, backed by a fixed list of titles.
 * It builds one WeightedTitleView per title, and a click on a tab passes that tab's position to
 * onTabClick. A rounded line indicator in one colour marks the selected tab.
 */
package app.tellato.view

import android.content.Context

import androidx.core.content.ContextCompat

import app.home.indicator.WeightedTitleView

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import ui.FontWeight

class TabTitleAdapter(
    val titles: List<String>,
    val onTabClick: (Int) -> Unit
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = titles.size

    override fun getTitleView(ctx: Context, index: Int): IPagerTitleView {
        // The two dimensions and two font weights are passed as a pair; WeightedTitleView decides
        // which one applies to the selected state.
        return WeightedTitleView(
            ctx,
            2131168391,
            2131168392,
            FontWeight.SEMIBOLD,
            FontWeight.REGULAR
        ).apply {
            setText(titles.get(index))
            setNormalColor(ContextCompat.getColor(ctx, 2131101011))
            // The selected colour matches the indicator line colour set below.
            setSelectedColor(ContextCompat.getColor(ctx, 2131101010))
            val horizontal = ctx.resources.getDimensionPixelSize(2131168390)
            setPadding(horizontal, 0, horizontal, 0)
            // The lambda captures index, so each tab reports its own position whichever page is
            // showing.
            setOnClickListener { onTabClick(index) }
        }
    }

    override fun getIndicator(ctx: Context): IPagerIndicator {
        return LinePagerIndicator(ctx).apply {
            // In LinePagerIndicator, mode 2 is MODE_EXACTLY: the line uses the fixed width set
            // next instead of following the title's width.
            mode = 2
            setLineWidth(ctx.resources.getDimension(2131168389))
            setLineHeight(ctx.resources.getDimension(2131168388))
            // A radius of half the line height gives the line fully rounded ends.
            roundRadius = ctx.resources.getDimension(2131168388) / 2f
            setColors(ContextCompat.getColor(ctx, 2131101010))
        }
    }
}
