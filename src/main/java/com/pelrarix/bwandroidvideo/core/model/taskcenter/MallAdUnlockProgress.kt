/*
 * Holds a count against a required number, with an unlocked flag stored separately rather than
 * derived from them.
 */
package com.pelrarix.bwandroidvideo.core.model.taskcenter

data class MallAdUnlockProgress(
    val count: Int,
    val required: Int,
    val unlocked: Boolean,
)
