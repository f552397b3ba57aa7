/*
 * Declares the editing contract. The presenter is started once with the initial values and then
 * fed each sub-page result. The view renders the rows and reacts to a save. Gender travels as an
 * Int in start, updateGender and onSaved, and as UserGender only in renderRows.
 */
package com.pelrarix.bwandroidvideo.ui.feature.profileedit

import app.ui.presenter.BaseView

import com.pelrarix.bwandroidvideo.core.model.userdetail.UserGender

interface EditProfileContract {

    interface View : BaseView {
        fun showLoading()
        fun hideLoading()

        // 渲染 4 行右侧展示值
        fun renderRows(nickname: String, gender: UserGender, region: String, bio: String)

        // 保存成功后触发的回调（View 在此 setResult）
        fun onSaved(nickname: String, gender: Int, region: String, bio: String)

        fun showError(message: String)
    }

    interface Presenter {
        // 用初始值启动页面
        fun start(nickname: String, gender: Int, region: String, bio: String)

        // 子页返回结果的回写
        fun updateNickname(value: String)
        fun updateBio(value: String)
        fun updateRegion(value: String)
        fun updateGender(value: Int)
    }
}
