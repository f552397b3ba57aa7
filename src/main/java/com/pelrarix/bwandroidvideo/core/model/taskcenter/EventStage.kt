/*
 * One event stage: a minute threshold, its reward text and its state.
 */
package com.pelrarix.bwandroidvideo.core.model.taskcenter

data class EventStage(
    val minMinutes: Int,
    val reward: String,
    val state: EventStageState,
)
