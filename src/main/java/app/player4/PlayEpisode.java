/*
 * Value object wrapping an episode index, with equality, hashing and string form all based on that
 * index alone.
 */
package app.player4;

/**
 * Request to play the episode at the given index.
 */
public final class PlayEpisode {
    public final int index;

    public PlayEpisode(int index) {
        this.index = index;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Also rejects null, since instanceof is false for null.
        if (!(other instanceof PlayEpisode)) {
            return false;
        }
        PlayEpisode episode = (PlayEpisode) other;
        return index == episode.index;
    }

    @Override
    public final int hashCode() {
        // Equal indexes give equal hashes, consistent with equals.
        return Integer.hashCode(index);
    }

    @Override
    public final String toString() {
        return "PlayEpisode(index=" + index + ")";
    }
}
