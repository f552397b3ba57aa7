/*
 * Immutable avatar entry pairing a submit URL with an optional display URL.
 */
package com.pelrarix.bwandroidvideo.core.model.userdetail

data class AvatarPoolItem(
    val id: Long,
    val submitUrl: String,
    val displayUrl: String?,
    val isDefault: Boolean
)
