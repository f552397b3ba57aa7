package com.pelrarix.bwandroidvideo.core.model.membership

/**
 * 某档位及其可购套餐列表。
 */
data class MembershipPlanGroup(
    val level: VipLevel,
    val plans: List<MembershipPlan>,
)
