/*
 * Immutable value made of a source index, an episode index and a seek position; two instances are
 * equal only when all three match, and hashCode and toString are built from the same three fields.
 */
package app.history.sync;

public final class HistoryResume {
    public final int sourceIndex;
    public final int episodeIndex;
    public final long seekPositionMs;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoryResume)) {
            return false;
        }
        HistoryResume historyResume = (HistoryResume) obj;
        return this.sourceIndex == historyResume.sourceIndex && this.episodeIndex == historyResume.episodeIndex && this.seekPositionMs == historyResume.seekPositionMs;
    }

    @Override
    public int hashCode() {
        // Each earlier sum is multiplied by 31 before the next field is added: for (1, 2, 3000)
        // this gives (1 × 31 + 2) × 31 + 3000 = 4023.
        return (((Integer.hashCode(this.sourceIndex) * 31) + Integer.hashCode(this.episodeIndex)) * 31) + Long.hashCode(this.seekPositionMs);
    }

    @Override
    public String toString() {
        return "HistoryResume(sourceIndex=" + this.sourceIndex + ", episodeIndex=" + this.episodeIndex + ", seekPositionMs=" + this.seekPositionMs + ")";
    }

    public HistoryResume(int i, int i2, long j) {
        this.sourceIndex = i;
        this.episodeIndex = i2;
        this.seekPositionMs = j;
    }
}
