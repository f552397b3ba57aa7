/*
 * Defines the closed set of templated profile modules; since the interface is sealed, an
 * exhaustive `when` over it needs no else branch and must be extended whenever a variant is added.
 */
package com.pelrarix.bwandroidvideo.core.model.profilelayout

/** 模板化模块。 */
sealed interface ProfileModule {
    /**
     * Every variant must supply id, the only field all of them share.
     */
    val id: String

    data class Ad(override val id: String, val position: ProfileAdPosition) : ProfileModule

    data class Grid(override val id: String, val grid: ProfileGrid) : ProfileModule

    data class Rows(
        override val id: String,
        val style: ProfileListStyle,
        val items: List<ProfileEntry>,
    ) : ProfileModule

    data class VipEntries(
        override val id: String,
        val items: List<ProfileVipEntry>,
    ) : ProfileModule

    /** 观看历史模块。 */
    data class History(
        override val id: String,
        val title: String?,
        val grid: ProfileGrid?,
        val showList: Boolean = true,
    ) : ProfileModule

    /** 单图模块：ratio 为图片宽高比，跳转目标为 targetType/targetId。 */
    data class Image(
        override val id: String,
        val image: String,
        val ratio: Float,
        val targetType: String = "",
        val targetId: String = "",
    ) : ProfileModule
}
