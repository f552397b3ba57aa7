/*
 * Sends a click on a playlist row to onPlaylist on the holder's callbacks with the row's id. Every
 * kind value makes the same call.
 */
package app.home.ui

import android.view.View

import playlist.PlaylistItem

class RowClickListener(
    private val holder: PlaylistRowHolder,
    private val row: PlaylistItem,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> holder.callbacks.onPlaylist(row.id)
            else -> holder.callbacks.onPlaylist(row.id)
        }
    }
}
