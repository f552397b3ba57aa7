/*
 * Holds a cache run's result: bytes, already-cached amount and a note.
 */
package app.playback

data class Outcome(
    val bytes: Long,
    val alreadyCached: Long,
    val note: String,
)
