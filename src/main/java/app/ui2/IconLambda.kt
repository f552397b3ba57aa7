/*
 * Builds a two-argument function object that does one of two jobs, chosen by the constructor that
 * created it. The ButtonHolder constructor gives an updater: it takes a normal and a selected
 * drawable and sets them as a state-dependent icon on one bottom navigation item. The Modifier
 * constructor gives a binder that passes its stored values, a Composer and an Int on to j. Both
 * variants keep the selection and menu indices given at creation.
 */
package app.ui2

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.media3.cast.j

import com.google.android.material.bottomnavigation.BottomNavigationView

class IconLambda private constructor(
    private val kind: Kind,
    private val selectedIndex: Int,
    private val menuItemIndex: Int,
    private val target: Any
) : Function2<Any?, Any?, Any?> {
    private enum class Kind { ICON_UPDATER, COMPOSE_BINDER }

    constructor(selectedIndex: Int, holder: ButtonHolder, menuItemIndex: Int) : this(
        Kind.ICON_UPDATER,
        selectedIndex,
        menuItemIndex,
        holder
    )

    constructor(target: Modifier, selectedIndex: Int, menuItemIndex: Int) : this(
        Kind.COMPOSE_BINDER,
        selectedIndex,
        menuItemIndex,
        target
    )

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            Kind.ICON_UPDATER -> {
                val normalDrawable = p1 as Drawable
                val selectedDrawable = p2 as Drawable
                val holder = target as ButtonHolder
                // If the holder's selectedIndex has moved away from the index captured here, the
                // drawables are dropped, so only a selection that is still current gets its icon.
                if (selectedIndex == holder.selectedIndex) {
                    val bottomNavView = holder.navigationView as BottomNavigationView
                    // Menu ids are one above the index, so index 0 looks up id 1. If no item has
                    // that id, nothing changes.
                    val item = bottomNavView.menu.findItem(menuItemIndex + 1)
                    if (item != null) {
                        val stateListDrawable = StateListDrawable()
                        // The checked state must be added before the wildcard, because
                        // StateListDrawable uses the first matching entry and a leading wildcard
                        // would match every state.
                        stateListDrawable.addState(
                            intArrayOf(android.R.attr.state_checked),
                            selectedDrawable
                        )
                        stateListDrawable.addState(
                            StateSet.WILD_CARD,
                            normalDrawable
                        )
                        item.setIcon(stateListDrawable)
                    }
                }
                Unit
            }
            Kind.COMPOSE_BINDER -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // The binder's result is whatever j returns.
                j(
                    target as Modifier,
                    selectedIndex,
                    menuItemIndex,
                    composer,
                    changed
                )
            }
        }
    }
}
