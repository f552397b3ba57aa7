package com.pelrarix.bwandroidvideo.core.model.membership

/**
 * 权益项。
 *
 * @property iconUrl 图标 URL（可空）。
 * @property title 权益标题。
 * @property subtitle 权益副标题描述。
 */
data class MembershipBenefit(
    val iconUrl: String?,
    val title: String,
    val subtitle: String,
)
