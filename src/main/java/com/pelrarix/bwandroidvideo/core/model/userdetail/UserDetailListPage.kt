/*
 * Generic page of list results, where hasMore tells callers whether another page follows.
 */
package com.pelrarix.bwandroidvideo.core.model.userdetail

data class UserDetailListPage<T>(
    val items: List<T>,
    val hasMore: Boolean
)
