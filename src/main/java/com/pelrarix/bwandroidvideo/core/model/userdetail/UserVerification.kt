/*
 * Holds optional verification display fields, each of which may be null on its own.
 */
package com.pelrarix.bwandroidvideo.core.model.userdetail

data class UserVerification(
    val title: String?,
    val iconUrl: String?,
    val colorHex: String?,
)
