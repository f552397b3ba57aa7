/*
 * Immutable video offset, optional bottom edge and displayed height, all zero or null by default.
 */
package app.player4

data class VideoPlacement(
    val offsetY: Float = 0f,
    val videoBottom: Float? = null,
    val displayedHeight: Float = 0f,
) {
    override fun toString(): String =
        "TellaToVideoPlacement(offsetY=$offsetY, videoBottom=$videoBottom, displayedHeight=$displayedHeight)"

    companion object {
        /**
         * Shared instance equal to VideoPlacement().
         */
        val DEFAULT = VideoPlacement()
    }
}
