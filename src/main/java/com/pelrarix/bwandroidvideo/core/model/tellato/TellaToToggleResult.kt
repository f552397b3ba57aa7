/*
 * Result of a toggle: the new on/off state plus a nullable count.
 */
package com.pelrarix.bwandroidvideo.core.model.tellato

data class TellaToToggleResult(
    val isOn: Boolean,
    val count: Int?,
)
