package app.repository;

import com.pelrarix.bwandroidvideo.core.model.FollowUpdatesSummary;

public final class FollowUpdatesCache {

    /**
     * Volatile, so a write on one thread is seen by readers on others; both start null.
     */
    public volatile Long cachedTimestamp;

    public volatile FollowUpdatesSummary cachedSummary;
}
