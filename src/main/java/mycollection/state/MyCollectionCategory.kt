package mycollection.state

import com.pelrarix.bwandroidvideo.R

/**
 * Category tabs under the top tabs; each carries its label and whether it lists collected items
 * (a category that does not shows the pending state and is never fetched).
 */
enum class MyCollectionCategory(val titleRes: Int, val collect: Boolean) {
    ALL(R.string.mc_category_all, true),
    SERIES(R.string.mc_category_series, true),
    PLAYLIST(R.string.mc_category_playlist, true);

    companion object {
        /** The standalone page lists series and playlists; the follow page adds ALL in front. */
        fun forMode(mode: CollectionMode): List<MyCollectionCategory> = when (mode) {
            CollectionMode.FAVORITE_SERIES -> listOf(SERIES, PLAYLIST)
            CollectionMode.FOLLOW_AND_RESERVATION -> listOf(ALL, SERIES, PLAYLIST)
        }

        /** The category tabs the screen builds for [mode] (same as [forMode]). */
        fun getTabsForMode(mode: CollectionMode): List<MyCollectionCategory> = forMode(mode)
    }
}
