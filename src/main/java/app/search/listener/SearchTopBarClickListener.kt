/*
 * Click listener shared by the search top bar's buttons: action 0 runs onCancel, 1 runs
 * onEntryIconClick, and any other action clears the input text; unset callbacks are skipped.
 */
package app.search.listener

import android.view.View
import com.pelrarix.bwandroidvideo.ui.feature.search.view.SearchTopBarView

class SearchTopBarClickListener(private val view: SearchTopBarView, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val topBarView = this.view
        when (action) {
            0 -> {
                topBarView.onCancel?.invoke()
            }
            1 -> {
                topBarView.onEntryIconClick?.invoke()
            }
            else -> {
                topBarView.binding.input.setText("")
            }
        }
    }
}
