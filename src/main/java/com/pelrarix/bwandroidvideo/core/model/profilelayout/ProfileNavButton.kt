/*
 * Describes one top-bar button: built-in actions need only id and action, while LINK buttons carry
 * their jump target in targetType/targetId, both empty by default.
 */
package com.pelrarix.bwandroidvideo.core.model.profilelayout

import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailActionIcon

/** 顶栏按钮。scan/msg/set 为内置；LINK 用 targetType/targetId 跳转。 */
data class ProfileNavButton(
    val id: String,
    val action: ProfileNavAction,
    val icon: DetailActionIcon? = null,
    /** LINK 用：跳转目标（targetType/targetId）；内置项恒空 */
    val targetType: String = "",
    val targetId: String = "",
) {
    companion object {
        /**
         * Default scan, messages and settings buttons, in that order, with no icon or target.
         */
        val BUILTIN = listOf(
            ProfileNavButton("scan", ProfileNavAction.SCAN),
            ProfileNavButton("msg", ProfileNavAction.MESSAGES),
            ProfileNavButton("set", ProfileNavAction.SETTINGS),
        )
    }
}
