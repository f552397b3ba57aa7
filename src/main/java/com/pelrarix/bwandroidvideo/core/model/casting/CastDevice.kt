/*
 * Holds a cast target's id, name and CastDeviceKind.
 */
package com.pelrarix.bwandroidvideo.core.model.casting

data class CastDevice(
    val id: String,
    val name: String,
    val kind: CastDeviceKind,
)
