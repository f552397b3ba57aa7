package app.ui2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image2.TabIconLoader
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabConfig

/**
 * The bottom tab bar of the tab host: renders a tab config, reports taps and shows the selection.
 */
interface TabBar {
    /** Called with the index of a tab the user switched to. */
    var onTabSelected: ((Int) -> Unit)?

    /** Asked before switching to a tab; false keeps the current one. */
    var canSelectTab: ((Int) -> Boolean)?

    /** Whether the bar is drawn dark whatever the system theme. */
    var forcedDark: Boolean

    /** Renders the tabs of config, loading their icons through renderer. */
    fun applyConfig(config: AppTabConfig, renderer: TabIconLoader)

    /** Marks the tab at index as selected. */
    fun setSelected(index: Int)
}

/** The views of one tab: its clickable container, icon, title and selection background. */
class TabItemHolder(
    val container: View,
    val iconView: ImageView?,
    val title: TextView,
    val background: View?,
)
