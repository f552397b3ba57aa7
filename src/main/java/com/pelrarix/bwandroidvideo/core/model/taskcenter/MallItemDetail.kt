/*
 * Pairs a mall item with its description text and its recent redeem records.
 */
package com.pelrarix.bwandroidvideo.core.model.taskcenter

data class MallItemDetail(
    val item: MallItem,
    /** 多行介绍文本，换行符 \n 分段渲染 */
    val description: String,
    /** 最近的兑换记录 */
    val recentRedeems: List<RecentRedeem>,
) {
    /**
     * Recomputed on every read and blank segments are dropped, so "a\n\nb" gives two lines.
     */
    val descriptionLines: List<String>
        get() = description.split("\n").filter { it.isNotBlank() }
}
