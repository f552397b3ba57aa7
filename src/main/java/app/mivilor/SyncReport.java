/*
 * Immutable chat message reporting local playback state: position, whether it is playing, chapter
 * id and the two indices. Its equals, hashCode and toString cover all five fields.
 */
package app.mivilor;

public final class SyncReport extends ChatMessage {
    public final long positionMs, chapterId;
    public final boolean isPlaying;
    public final int  chapterIndex,sourceIndex;

    /**
     * The argument order differs from SyncState: the two indices come before chapterId, and
     * isPlaying comes last. An int passed where chapterId belongs widens to long and still
     * compiles, so a mixed-up call is not caught.
     */
    public SyncReport(long positionMs, int chapterIndex,int sourceIndex,long chapterId, boolean isPlaying) {
        this.positionMs = positionMs;
        this.isPlaying = isPlaying;
        this.chapterId = chapterId;
        this.chapterIndex = chapterIndex;
        this.sourceIndex = sourceIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!( o instanceof SyncReport)) return false;
        SyncReport syncReport = (SyncReport) o;
        if (positionMs != syncReport.positionMs) return false;
        if (isPlaying != syncReport.isPlaying) return false;
        if (chapterId != syncReport.chapterId) return false;
        if (chapterIndex != syncReport.chapterIndex) return false;
        return sourceIndex == syncReport.sourceIndex;
    }

    @Override
    public int hashCode() {
        // Hashing starts from positionMs rather than from a constant and folds in each following
        // field with the multiplier 31.
        int result = Long.hashCode(positionMs);
        result = 31 * result + Boolean.hashCode(isPlaying);
        result = 31 * result + Long.hashCode(chapterId);
        result = 31 * result + Integer.hashCode(chapterIndex);
        result = 31 * result + Integer.hashCode(sourceIndex);
        return result;
    }

    @Override
    public String toString() {
        return "SyncReport(positionMs=" + positionMs + ", isPlaying=" + isPlaying + ", chapterId=" + chapterId + ", chapterIndex=" + chapterIndex + ", sourceIndex=" + sourceIndex + ")";
    }
    
}
