/*
 * Immutable value pairing whether a playlist is collected with its collect count; equality,
 * hashing and text all use both fields.
 */
package playlist;

public final class PlaylistCollectResult {
    public final int collectCount;
    public final boolean isCollected;

    public PlaylistCollectResult(boolean isCollected, int collectCount) {
        this.isCollected = isCollected;
        this.collectCount = collectCount;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (this != obj) {
            if (obj instanceof PlaylistCollectResult) {
                PlaylistCollectResult playlistCollectResult = (PlaylistCollectResult)obj;
                // A difference in either field makes the objects unequal; null and other types
                // take the else branch.
                if (this.isCollected != playlistCollectResult.isCollected
                        || this.collectCount != playlistCollectResult.collectCount) {
                    equal = false;
                }
            } else {
                equal = false;
            }
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        // For example, true with count 5 gives 1231 * 31 + 5 = 38166.
        return (Boolean.hashCode(this.isCollected) * 31 + Integer.hashCode(this.collectCount));
    }

    @Override
    public final String toString() {
        // Yields text such as PlaylistCollectResult(isCollected=true, collectCount=5).
        return (new StringBuilder("PlaylistCollectResult(isCollected=")).append(this.isCollected).append(", collectCount=").append(this.collectCount).append(')').toString();
    }
}
