/*
 * Plain string constants, not an enum, so they compare directly with String fields such as
 * MallItem.goodsType.
 */
package com.pelrarix.bwandroidvideo.core.model.taskcenter

object MallGoodsType {
    const val VIP_DURATION = "vip_duration"
    const val VIRTUAL = "virtual"
    const val DANMAKU_STYLE = "danmaku_style"
}
