/*
 * Playlist action identified by a video id; two keys are equal exactly when their ids match, and
 * the hash is Long.hashCode of the id.
 */
package playlist;

import app.common.helpers.Helpers;

public final class VideoKey implements PlaylistAction {
    public final long vodId;

    public VideoKey(long vodId) {
        this.vodId = vodId;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal;
        if (this == obj) {
            equal = true;
        } else if (obj instanceof VideoKey && this.vodId == ((VideoKey)obj).vodId) {
            equal = true;
        } else {
            equal = false;
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.vodId);
    }

    @Override
    public final String toString() {
        // The label reads Video, not VideoKey; the shared helper adds the id and closing
        // parenthesis and returns the final text.
        StringBuilder stringBuilder = new StringBuilder("Video(vodId=");
        return Helpers.INSTANCE.appendLongAndString(this.vodId, ")", stringBuilder);
    }
}
