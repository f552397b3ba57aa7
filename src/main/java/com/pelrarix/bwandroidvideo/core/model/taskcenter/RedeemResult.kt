package com.pelrarix.bwandroidvideo.core.model.taskcenter

/** 兑换结果：商品 id、是否已履约、兑换后余额 */
data class RedeemResult(
    val itemId: String,
    /** 是否已履约 */
    val fulfilled: Boolean,
    /** 兑换后余额 */
    val balance: Int,
)
