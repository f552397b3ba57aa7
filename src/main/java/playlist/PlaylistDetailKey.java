/*
 * Playlist action keyed by a playlist id; equality and hashing use that id alone.
 */
package playlist;

import app.common.helpers.Helpers;

public final class PlaylistDetailKey implements PlaylistAction {
    public final long playlistId;

    public PlaylistDetailKey(long playlistId) {
        this.playlistId = playlistId;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal;
        if (this == obj) {
            equal = true;
        } else if (obj instanceof PlaylistDetailKey && this.playlistId == ((PlaylistDetailKey)obj).playlistId) {
            equal = true;
        } else {
            equal = false;
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.playlistId);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("PlaylistDetail(playlistId=");
        // The prefix is PlaylistDetail, not the class name; the shared helper receives the id, the
        // closing parenthesis and the builder, and its return value is the result.
        return Helpers.INSTANCE.appendLongAndString(this.playlistId, ")", stringBuilder);
    }
}
