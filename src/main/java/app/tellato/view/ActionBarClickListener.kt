/*
 * Routes a click to one of the action bar's optional tap callbacks, picked by action: 0 like, 1
 * comment, 2 source, 3 follow, and any other value share. An unset callback makes the click do
 * nothing.
 */
package app.tellato.view

import android.view.View

import com.pelrarix.bwandroidvideo.ui.feature.shorts.view.TellaToActionBarView

class ActionBarClickListener(
    val actionBar: TellaToActionBarView,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> actionBar.onTapLike?.invoke()
            1 -> actionBar.onTapComment?.invoke()
            2 -> actionBar.onTapSource?.invoke()
            3 -> actionBar.onTapFollow?.invoke()
            else -> actionBar.onTapShare?.invoke()
        }
    }
}
