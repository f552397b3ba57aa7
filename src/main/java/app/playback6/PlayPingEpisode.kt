/*
 * Identifies an episode by its source index and index, with its raw URL.
 */
package app.playback6

internal data class PlayPingEpisode(val sourceIndex: Int, val index: Int, val rawUrl: String)
