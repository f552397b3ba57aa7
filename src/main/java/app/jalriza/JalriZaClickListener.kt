/*
 * One click listener class serves three actions by kind. Kind 0 shows a toast from a string
 * resource, kind 1 opens the search screen, and any other kind opens the filter screen on its
 * FILTER tab with a null third argument.
 */
package app.jalriza

import android.content.Intent
import android.view.View
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.filter.FilterTabType
import com.pelrarix.bwandroidvideo.ui.feature.filter.FilterActivity
import com.pelrarix.bwandroidvideo.ui.feature.jalriza.JalriZaFragment
import com.pelrarix.bwandroidvideo.ui.feature.search.SearchActivity

class JalriZaClickListener(
    val fragment: JalriZaFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.showToast(fragment.getString(R.string.feature_home_page_entry_toast))
            // Search is started through the fragment and the filter screen through its context.
            // Both need the fragment attached, since requireContext throws otherwise.
            1 -> fragment.startActivity(Intent(fragment.requireContext(), SearchActivity::class.java))
            else -> fragment.requireContext().let { context ->
                context.startActivity(
                    FilterActivity.newIntent(
                        context,
                        FilterTabType.FILTER,
                        null,
                    ),
                )
            }
        }
    }
}
