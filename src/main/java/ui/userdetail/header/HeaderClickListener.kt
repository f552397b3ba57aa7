/*
 * Routes a click by the fixed index: 0 calls onBackClick, 1 calls onMoreClick, and any other value
 * calls onActionClick. A null callback makes the click do nothing.
 */
package ui.userdetail.header

import android.view.View
import com.pelrarix.bwandroidvideo.ui.feature.userdetail.header.UserDetailHeaderView

class HeaderClickListener(
    val header: UserDetailHeaderView,
    val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                header.onBackClick?.invoke()
            }

            1 -> {
                header.onMoreClick?.invoke()
            }

            else -> {
                header.onActionClick?.invoke()
            }
        }
    }
}
