package com.pelrarix.bwandroidvideo.ui.feature.register

import app.ui.presenter.BaseView

/**
 * 注册页契约，定义注册页 Presenter 与 View 的接口。
 */
interface RegisterContract {
    /**
     * 注册页 Presenter 契约。
     */
    interface Presenter {
        /**
         * 发起用户注册。
         *
         * @param username 用户名
         * @param password 密码
         * @param confirmPassword 确认密码
         * @param email 邮箱地址
         * @param inviteCode 邀请码
         */
        fun register(
            username: String,
            password: String,
            confirmPassword: String,
            email: String,
            inviteCode: String,
        )

        /**
         * Called at most once per activity instance, on first window focus, only with a non-null
         * code found on the clipboard.
         */
        fun onClipboardInviteCode(code: String)
        /**
         * Receives the code shown in the suggestion dialog together with the user's choice.
         */
        fun onSuggestedInviteDecision(code: String, accept: Boolean)
    }

    /**
     * 注册页 View 契约。
     */
    interface View : BaseView {
        /**
         * 显示加载状态。
         */
        fun showLoading()

        /**
         * 隐藏加载状态。
         */
        fun hideLoading()

        /**
         * 显示注册失败信息。
         *
         * @param message 失败原因
         */
        fun showError(message: String)

        /**
         * 显示注册按钮提交状态。
         *
         * @param loading `true` 表示提交中，`false` 表示恢复可提交状态
         */
        fun showSubmitting(loading: Boolean)

        /**
         * 注册成功回调。
         */
        fun onRegisterSuccess()

        /**
         * The view fills the invite field only when it is empty.
         */
        fun prefillInviteCode(code: String)
        /**
         * A new suggestion replaces any dialog still open.
         */
        fun showSuggestedInviteBind(code: String)
        /**
         * Shown as a bottom-centred toast.
         */
        fun showInviteBindMessage(message: String)
    }
}
