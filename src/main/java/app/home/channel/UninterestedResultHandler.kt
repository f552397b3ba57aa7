/*
 * Opens the not-interested sheet for item when checkLogin passes, and otherwise navigates to
 * login. Both calls are skipped while no view is attached.
 */
package app.home.channel

import app.recommend.UninterestedTarget

/** 点击"不感兴趣"后的结果处理：登录检查 + showUninterestedSheet */
internal class UninterestedResultHandler(
    private val presenter: ChannelViewModel,
    private val item: UninterestedTarget,
) {
    suspend operator fun invoke() {
        if (presenter.loginState.checkLogin()) {
            presenter.attachedView?.showUninterestedSheet(item)
        } else {
            presenter.attachedView?.navigateToLogin()
        }
    }
}
