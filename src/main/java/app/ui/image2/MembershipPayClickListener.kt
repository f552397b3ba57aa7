/*
 * Routes a click to one of the panel's three callbacks by button id: 0 for pay, 1 for the
 * agreement link and any other id for the agreement toggle. A null callback makes the click a
 * no-op.
 */
package app.ui.image2

import android.view.View
import com.pelrarix.bwandroidvideo.ui.feature.membership.views.MembershipPayPanel

class MembershipPayClickListener(
    private val panel: MembershipPayPanel,
    private val buttonId: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (buttonId) {
            0 -> panel.payClickCallback?.invoke()
            1 -> panel.agreementLinkCallback?.invoke()
            else -> panel.agreementToggleCallback?.invoke()
        }
    }
}
