/*
 * Immutable record of one VIP order that pairs the parsed status and pay-channel enums with
 * ready-made display text.
 */
package com.pelrarix.bwandroidvideo.core.model.order

data class VipOrder(
    val id: Long,
    val orderNo: String,
    val packageName: String,
    val statusText: String,
    val status: VipOrderStatus,
    val payChannel: VipOrderPayChannel,
    val payPriceText: String,
    val dateEpochSec: Long,
)
