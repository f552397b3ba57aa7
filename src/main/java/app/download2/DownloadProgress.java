/*
 * Immutable value of an episode index, a position and a duration in milliseconds, and a finished
 * flag, with equality over all four fields. toString labels the text WatchMark rather than with
 * the class name.
 */
package app.download2;

import app.common.helpers.Helpers;

public final class DownloadProgress {
    public final int episodeIndex;
    public final boolean isFinished;
    public final long positionMs;
    public final long durationMs;

    /**
     * The parameter order puts isFinished last, unlike the field order.
     */
    public DownloadProgress(int episodeIndex, long positionMs, long durationMs, boolean isFinished) {
        this.episodeIndex = episodeIndex;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.isFinished = isFinished;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadProgress)) {
            return false;
        }
        DownloadProgress downloadProgress = (DownloadProgress) obj;
        if (this.episodeIndex != downloadProgress.episodeIndex) {
            return false;
        }
        if (this.positionMs != downloadProgress.positionMs) {
            return false;
        }
        if (this.durationMs != downloadProgress.durationMs) {
            return false;
        }
        return this.isFinished == downloadProgress.isFinished;
    }

    @Override
    public final int hashCode() {
        // Folds the fields as ((episodeIndex*31 + positionMs)*31 + durationMs)*31 + flag; for
        // episode 1, zero times and not finished: ((31+0)*31+0)*31 = 29791, plus 1237 for false,
        // gives 31028.
        return Boolean.hashCode(this.isFinished) + ((Integer.hashCode(this.episodeIndex) * 31 + Long.hashCode(this.positionMs)) * 31 + Long.hashCode(this.durationMs)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("WatchMark(episodeIndex=");
        sb.append(this.episodeIndex);
        sb.append(", positionMs=");
        sb.append(this.positionMs);
        sb.append(", durationMs=");
        sb.append(this.durationMs);
        sb.append(", isFinished=");
        // appendBoolString receives the builder, the flag and the closing parenthesis and yields
        // the finished text.
        return Helpers.appendBoolString(sb, this.isFinished, ")");
    }
}
