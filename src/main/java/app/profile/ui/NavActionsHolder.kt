package app.profile.ui

import android.view.View
import android.widget.LinearLayout
import app.profile.card.ProfileNavigator
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileNavButton

/**
 * The profile top bar's action buttons: the [container] they are drawn in, the list last drawn
 * ([buttons], null before the first layout), the messages badge view of that list and whether the
 * badge should show. A click goes to [navigator]'s fragment
 * (DispatchClickListener kind 25).
 */
class NavActionsHolder(
    val container: LinearLayout,
    val navigator: ProfileNavigator,
) {
    var buttons: List<ProfileNavButton>? = null
    var badgeView: View? = null
    var badgeVisible: Boolean = false
}
