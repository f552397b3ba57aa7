/*
 * Maps lifecycle callbacks to navigation: pause opens the user's detail page or the login screen,
 * stop always opens login, and the other callbacks do nothing.
 */
package app.profile.card

import app.media.helpers.AppUtils
import app.support.AppHelpers
import app.support.createLoginIntent
import com.pelrarix.bwandroidvideo.ui.feature.profile.ProfileFragment

class ProfileNavigator(
    internal val fragment: ProfileFragment,
) : ProfileEventHandler {
    override fun onStart() = Unit
    override fun onResume() = Unit

    override fun onPause() {
        val uid = fragment.userId
        // Both a logged-in state and a non-null id are needed; if either is missing, login opens
        // instead.
        if (fragment.loggedIn && uid != null) {
            fragment.startActivity(AppUtils.createUserDetailIntent(fragment.requireContext(), uid))
        } else {
            fragment.startActivity(AppHelpers.createLoginIntent(fragment.requireContext()))
        }
    }

    override fun onStop() {
        fragment.startActivity(AppHelpers.createLoginIntent(fragment.requireContext()))
    }

    override fun onDestroy() = Unit
}
