package app.navigation3

import com.pelrarix.bwandroidvideo.R

/** The tiles of the More sheet's root grid, in the order they are laid out. */
enum class GridItem(val iconRes: Int, val labelRes: Int) {
    QUALITY(R.drawable.action_callback_sdm_quality, R.string.more_grid_quality),
    SKIP_INTRO_OUTRO(R.drawable.ic_more_grid_skip, R.string.more_grid_skip),
    SLEEP_TIMER(R.drawable.action_callback_sdm_sleep, R.string.more_grid_sleep),
    NAVIGATION(R.drawable.ic_more_grid_navigation, R.string.more_grid_navigation),
    SPEED(R.drawable.ic_more_grid_speed, R.string.more_grid_speed),
    REPEAT(R.drawable.ic_more_grid_repeat, R.string.more_grid_repeat),
    SORT(R.drawable.ic_more_grid_sort, R.string.more_grid_sort),
    REPORT(R.drawable.ic_more_grid_report, R.string.more_grid_report),
    ;

    companion object {
        val items: List<GridItem> = entries
    }
}

/** The grid tile under the name the player's click router uses. */
typealias IconGridItem = GridItem
