/*
 * Click listener whose kind picks the action: kind 0 shows the long-press select-mode tip as a
 * toast, and any other kind hides the search overlay. The clicked view is not used.
 */
package app.search.entry

import android.view.View
import app.network.client.showToast
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.search.SearchActivity

class SearchClickListener(private val activity: SearchActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(p1: View?) {
        when (kind) {
            0 -> {
                p1.run {
                    showToast(activity, R.string.search_tip_long_press_select_mode)
                }
            }
            else -> {
                p1.run {
                    activity.hideSearchOverlay()
                }
            }
        }
    }
}
