package app.ui2

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.view.Menu
import app.image2.TabIconLoader
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabConfig
import theme.ThemeColors

/**
 * The classic tab bar: the tab host's BottomNavigationView behind the [TabBar] contract. Menu item
 * ids are the tab indices.
 */
class BottomNavTabBar(private val view: BottomNavigationView) : TabBar {

    override var onTabSelected: ((Int) -> Unit)? = null
    override var canSelectTab: ((Int) -> Boolean)? = null

    private var config: AppTabConfig? = null
    private var renderer: TabIconLoader? = null

    override var forcedDark = false
        set(value) {
            if (field == value) return
            field = value
            // Re-renders the applied config in the new look; before a config the value is kept.
            val cfg = config ?: return
            applyConfig(cfg, renderer ?: return)
        }

    init {
        view.setOnItemSelectedListener { item ->
            val index = item.itemId
            // A refused tab stays unselected.
            if (canSelectTab?.invoke(index) == false) return@setOnItemSelectedListener false
            onTabSelected?.invoke(index)
            // A page that darkens the bar as it shows renders the menu again, reading the old
            // selection; the tapped tab is then selected in the new menu.
            if (view.menu.findItem(index) !== item) setSelected(index)
            true
        }
    }

    override fun applyConfig(config: AppTabConfig, renderer: TabIconLoader) {
        this.config = config
        this.renderer = renderer
        val context = view.context
        val night = forcedDark ||
            (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        view.setBackgroundColor(ThemeColors.resolveColor(context, R.color.plate_bg_base, night))
        val style = config.style
        val normal = style.titleColorNormal?.resolve(night)
            ?: ThemeColors.resolveColor(context, R.color.bartab_text_color_unselected, night)
        // As on the custom bar's classic look, an unset selected colour is the normal one.
        val selected = style.titleColorSelected?.resolve(night) ?: normal
        view.itemTextColor = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(selected, normal),
        )
        val selectedId = view.selectedItemId
        val menu = view.menu
        menu.clear()
        config.tabs.forEachIndexed { index, tab ->
            val item = menu.add(Menu.NONE, index, index, tab.title)
            renderer.loadTabIcon(tab, style, night) { drawable ->
                // A late icon for a menu that has since been rebuilt is dropped.
                if (this.config === config) menu.findItem(index)?.icon = drawable
            }
            item.isCheckable = true
        }
        if (selectedId in config.tabs.indices) menu.findItem(selectedId)?.isChecked = true
    }

    override fun setSelected(index: Int) {
        // An out-of-range index keeps the current selection.
        if (index < 0 || index >= view.menu.size()) return
        view.selectedItemId = index
    }
}
