/*
 * Wraps one PlaylistItem as a HomeItem, and its toString prints Playlist(row=…).
 */
package playlist.square.model

import playlist.PlaylistItem

data class PlaylistRowState(
    val row: PlaylistItem
) : HomeItem() {
    override fun toString(): String = "Playlist(row=$row)"
}
