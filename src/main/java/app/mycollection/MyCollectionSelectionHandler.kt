/*
 * Forwards one callback argument to the presenter. The action code fixed at construction picks
 * both the expected argument type and the presenter method.
 */
package app.mycollection

import com.pelrarix.bwandroidvideo.ui.feature.mycollection.MyCollectionActivity
import mycollection.state.MyCollectionCategory
import mycollection.state.MyCollectionTab

class MyCollectionSelectionHandler(
    private val activity: MyCollectionActivity,
    private val action: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                // Each cast throws ClassCastException if the argument's type doesn't match the
                // action, for example a Long passed with action 0.
                val topTab = p1 as MyCollectionTab
                activity.presenter.selectTopTab(topTab)
            }

            1 -> {
                val category = p1 as MyCollectionCategory
                activity.presenter.selectCategory(category)
            }

            2 -> {
                val videoId = p1 as Long
                activity.presenter.onRowClick(videoId)
            }

            else -> {
                val playlistId = p1 as Long
                activity.presenter.onPlaylistClick(playlistId)
            }
        }
    }
}
