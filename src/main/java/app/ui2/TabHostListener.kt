package app.ui2

import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabRoute

/** The tab host as other screens reach it: switch to the tab of a route. */
interface TabHostListener {
    /** Selects the tab of route; false when no tab of the loaded config has that route. */
    fun selectRoute(route: AppTabRoute): Boolean
}
