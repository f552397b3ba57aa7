package com.pelrarix.bwandroidvideo.core.model.taskcenter

/**
 * 商城预览商品数据（id/icon/name/cost/tag）。
 */
data class MallPreviewItem(
    val id: String,
    /** 缩略图 */
    val icon: TaskIconContent,
    val name: String,
    val cost: Int,
    /** 商品标签 */
    val tag: String,
    /** 商品类型，默认 virtual */
    val goodsType: String = "virtual",
    /** 看广告解锁所需次数，默认 0 */
    val adUnlockCount: Int = 0,
)
