/*
 * Three states an event stage may carry: DONE, ACTIVE or LOCK.
 */
package com.pelrarix.bwandroidvideo.core.model.taskcenter

enum class EventStageState { DONE, ACTIVE, LOCK }
