package com.pelrarix.bwandroidvideo.core.model.taskcenter

/** 最近兑换记录（昵称 + 时间戳 + 商品名）*/
data class RecentRedeem(
    val nickname: String,
    val redeemedAt: Long,
    val itemName: String,
)
