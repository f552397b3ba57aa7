/*
 * A Moshi-serializable reward report record. The companion factories give each report a fresh
 * random UUID as its id and a creation time, and set itemId only for MALL reports.
 */
package com.pelrarix.bwandroidvideo.core.model.taskcenter

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class RewardReport(
    val reportId: String,
    val kind: Kind,
    /** 仅 MALL 用：商品 id */
    val itemId: String? = null,
    val createdAtMs: Long,
) {
    enum class Kind { TASK, MALL }

    companion object {
        fun task(nowMs: Long = System.currentTimeMillis()) = RewardReport(
            reportId = UUID.randomUUID().toString(),
            kind = Kind.TASK,
            itemId = null,
            createdAtMs = nowMs,
        )
        /**
         * nowMs defaults to the current wall-clock time, so pass it explicitly when a timestamp
         * must be fixed.
         */
        fun mall(itemId: String, nowMs: Long = System.currentTimeMillis()) = RewardReport(
            reportId = UUID.randomUUID().toString(),
            kind = Kind.MALL,
            itemId = itemId,
            createdAtMs = nowMs,
        )
    }
}
