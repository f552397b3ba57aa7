package app.tellato

import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem

/**
 * 合并结果：新的条目列表与起始下标。
 */
data class MergeResult(
    val items: List<TellaToItem>,
    val fromIndex: Int,
)
