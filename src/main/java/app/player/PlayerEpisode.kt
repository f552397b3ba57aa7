/*
 * One playlist entry: the url passed to the player and its title.
 */
package app.player

data class PlayerEpisode(
    val url: String,
    val title: String,
)
