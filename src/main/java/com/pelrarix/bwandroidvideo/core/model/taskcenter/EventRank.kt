/*
 * One ranking entry pairing a position and nickname with minutes and reward text.
 */
package com.pelrarix.bwandroidvideo.core.model.taskcenter

data class EventRank(
    val rank: Int,
    val nickname: String,
    val minutes: Int,
    val reward: String,
)
