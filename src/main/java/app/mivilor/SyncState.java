/*
 * Immutable playback event carrying a playback state stamped with serverTs: position, playing
 * flag, chapter id and the two indices. Equality and hashing include serverTs, so two events with
 * the same playback state but different timestamps are unequal; for example, position 5000 ms at
 * serverTs 10 differs from the same position at serverTs 11.
 */
package app.mivilor;

public final class SyncState extends PlaybackEvent {
    public final long positionMs, chapterId, serverTs;
    public final boolean isPlaying;
    public final int chapterIndex, sourceIndex;

    /**
     * The parameter order (position, playing, chapter id, indices, timestamp) differs from
     * SyncReport's, so arguments cannot be carried across by their place in the list.
     */
    public SyncState(long positionMs, boolean isPlaying, long chapterId, int chapterIndex, int sourceIndex, long serverTs) {
        this.positionMs = positionMs;
        this.isPlaying = isPlaying;
        this.chapterId = chapterId;
        this.chapterIndex = chapterIndex;
        this.sourceIndex = sourceIndex;
        this.serverTs = serverTs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SyncState)) return false;
        SyncState syncState = (SyncState) o;
        if (positionMs != syncState.positionMs) return false;
        if (isPlaying != syncState.isPlaying) return false;
        if (chapterId != syncState.chapterId) return false;
        if (chapterIndex != syncState.chapterIndex) return false;
        if (sourceIndex != syncState.sourceIndex) return false;
        return serverTs == syncState.serverTs;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(positionMs);
        result = 31 * result + Boolean.hashCode(isPlaying);
        result = 31 * result + Long.hashCode(chapterId);
        result = 31 * result + Integer.hashCode(chapterIndex);
        result = 31 * result + Integer.hashCode(sourceIndex);
        // Integer overflow in this arithmetic wraps silently and keeps the result in int range.
        result = 31 * result + Long.hashCode(serverTs);
        return result;
    }

    @Override
    public String  toString() {
        return "SyncState(positionMs=" + positionMs + ", isPlaying=" + isPlaying + ", chapterId=" + chapterId + ", chapterIndex=" + chapterIndex + ", sourceIndex=" + sourceIndex + ", serverTs=" + serverTs + ")";
    }
    
}
