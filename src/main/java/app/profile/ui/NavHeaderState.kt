package app.profile.ui

import android.widget.ImageView

/** The profile header's top-bar [actions] and its background image view, with the URL it shows. */
class NavHeaderState(
    val actions: NavActionsHolder,
    val headerBg: ImageView,
) {
    /** The background URL last applied; null until a layout sets one. */
    var bgImage: String? = null
}
