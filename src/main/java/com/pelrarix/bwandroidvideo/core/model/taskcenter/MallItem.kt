/*
 * One mall product, with goodsType and category kept as strings, a nullable stock, and ad-unlock
 * support derived from adUnlockCount.
 */
package com.pelrarix.bwandroidvideo.core.model.taskcenter

data class MallItem(
    val id: String,
    val name: String,
    val icon: TaskIconContent,
    val cost: Int,
    val tag: String,
    val goodsType: String,
    val vipMinutes: Int,
    val styleId: Int,
    val adUnlockCount: Int,
    val category: String,
    val soldOut: Boolean,
    val stock: Int?,
) {
    /**
     * True for any positive adUnlockCount, false for zero or less.
     */
    val supportsAdUnlock: Boolean
        get() = adUnlockCount > 0
}
