/*
 * Pairs an episode's display name with the state that picks its chip styling.
 */
package p5

data class Episode(
    val name: String,
    val state: EpisodeState,
)
