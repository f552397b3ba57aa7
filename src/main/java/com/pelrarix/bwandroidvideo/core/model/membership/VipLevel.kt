/*
 * Describes a VIP tier by id, name and description; colour hex strings default to null and
 * benefits to an empty list.
 */
package com.pelrarix.bwandroidvideo.core.model.membership

data class VipLevel(
    val id: Int,
    val name: String,
    val description: String,
    val themeColorHex: String? = null,
    val accentColorHex: String? = null,
    val benefits: List<MembershipBenefit> = emptyList(),
)
