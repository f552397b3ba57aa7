/*
 * Holds one page of invite records, plus the total count and whether more pages follow.
 */
package com.pelrarix.bwandroidvideo.core.model.invite

data class InviteRecordPage(
    val list: List<InviteRecordItem>,
    val total: Int,
    val page: Int,
    val pageSize: Int,
    val hasMore: Boolean,
)
