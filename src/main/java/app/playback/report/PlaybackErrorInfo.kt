/*
 * Holds one playback error's code, extra value, kernel name and video format.
 */
package app.playback.report

data class PlaybackErrorInfo(
    val code: Int,
    val extra: Int,
    val kernelName: String,
    val videoFormat: String
)
