/*
 * Handles a click by its fixed action id: id 0 closes the filter screen, and any other id opens
 * the search screen on top of it.
 */
package app.filter

import android.content.Intent
import android.view.View
import com.pelrarix.bwandroidvideo.ui.feature.filter.FilterActivity
import com.pelrarix.bwandroidvideo.ui.feature.search.SearchActivity

class FilterClickListener(private val activity: FilterActivity, val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> activity.finish()
            else -> activity.startActivity(Intent(activity, SearchActivity::class.java))
        }
    }
}
