/*
 * Pairs each detail-page tab kind with its lowercase wire string.
 */
package com.pelrarix.bwandroidvideo.core.model.videodetail

/**
 * 详情页每个选项卡的类型；[wire] 为对应的下发字符串。
 */
enum class DetailTabKey(val wire: String) {
    DETAIL("detail"),
    DISCUSSION("discussion"),
    CUSTOM("custom");
}
