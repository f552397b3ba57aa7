package com.pelrarix.bwandroidvideo.ui.feature.profileedit.avatar

import com.pelrarix.bwandroidvideo.core.model.userdetail.AvatarPoolItem
import app.ui.presenter.BaseView

/**
 * 头像选择页契约，定义头像选择页 Presenter 与 View 的接口。
 */
interface AvatarPickerContract {
    /**
     * 头像选择页 Presenter 契约。
     */
    interface Presenter {
        /**
         * 加载头像列表。
         */
        fun load()

        /**
         * 提交选中的头像。
         *
         * @param item 要提交的头像项
         */
        fun submit(item: AvatarPoolItem)
    }

    /**
     * 头像选择页 View 契约。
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
         * 提交成功回调。
         *
         * @param displayUrl 已保存的头像展示地址
         */
        fun onSubmitted(displayUrl: String)

        /**
         * 显示头像池。
         *
         * @param items 头像池项目
         */
        fun showAvatars(items: List<AvatarPoolItem>)

        /**
         * 显示错误信息。
         *
         * @param message 错误提示文案
         */
        fun showError(message: String)
    }
}
