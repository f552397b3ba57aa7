/*
 * Models casting progress as a closed set of states, of which only Error carries data: a message
 * string.
 */
package com.pelrarix.bwandroidvideo.core.model.casting

sealed interface CastConnectionState {
    data object Idle : CastConnectionState
    data object Searching : CastConnectionState
    data object Connecting : CastConnectionState
    data object Playing : CastConnectionState
    data object Paused : CastConnectionState
    data class Error(val message: String) : CastConnectionState
}
