/*
 * Click listener for the invite header banner: kind 0 calls onBackTap and any other kind calls
 * onHaveCodeTap, and each call is skipped when that callback is null.
 */
package app.invite.ui

import android.view.View
import com.pelrarix.bwandroidvideo.ui.feature.invite.view.InviteHeaderBannerView

class InviteHeaderClickListener(val view: InviteHeaderBannerView, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                view.onBackTap?.invoke()
            }
            else -> {
                view.onHaveCodeTap?.invoke()
            }
        }
    }
}
