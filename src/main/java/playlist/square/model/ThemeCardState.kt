/*
 * Wraps one PlaylistThemeCard as a HomeItem, and its toString prints ThemeCard(card=…).
 */
package playlist.square.model

import playlist.PlaylistThemeCard

data class ThemeCardState(
    val card: PlaylistThemeCard
) : HomeItem() {
    override fun toString(): String = "ThemeCard(card=$card)"
}
