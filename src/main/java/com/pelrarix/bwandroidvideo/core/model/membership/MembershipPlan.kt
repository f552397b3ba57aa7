package com.pelrarix.bwandroidvideo.core.model.membership

import java.math.BigDecimal

/**
 * 单个会员套餐卡。
 *
 * @property packageId 套餐包 id。
 * @property vipLevelId 所属 vip_level_id。
 * @property name 套餐原名。
 * @property price 卖价。
 * @property originalPrice 划线原价。
 * @property durationType 时长类型。
 * @property giftDays 赠送天数。
 * @property totalDays 总天数。
 * @property rawDescription 套餐原 description。
 * @property tag 标签；可空。
 * @property isPermanent 是否永久套餐。
 */
data class MembershipPlan(
    val packageId: Int,
    val vipLevelId: Int,
    val name: String,
    val price: BigDecimal,
    val originalPrice: BigDecimal,
    val durationType: String,
    val giftDays: Int,
    val totalDays: Int,
    val rawDescription: String,
    val tag: String?,
    val isPermanent: Boolean,
) {
    /** 立省金额 = 原价 − 卖价。 */
    val savedAmount: BigDecimal get() = originalPrice.subtract(price)

    /** 是否展示原价划线（原价严格大于卖价）。 */
    val showsOriginalPrice: Boolean get() = originalPrice > price
}
