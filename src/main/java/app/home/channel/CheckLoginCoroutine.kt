/*
 * Sends the attached view to follow updates when logged in, otherwise to login.
 */
package app.home.channel

internal suspend fun ChannelViewModel.checkLogin() {
    val isLogin = loginState.isLoggedIn()
    if (isLogin) {
        attachedView?.openFollowUpdates()
    } else {
        attachedView?.navigateToLogin()
    }
}
