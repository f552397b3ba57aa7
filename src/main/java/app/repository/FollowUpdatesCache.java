package app.repository;

import com.pelrarix.bwandroidvideo.core.model.FollowUpdatesSummary;

public final class FollowUpdatesCache {

    /**
     * Volatile, so a write on one thread is seen by readers on others; both start null. ownerId is
     * the user id the summary was fetched for.
     */
    public volatile Long ownerId;

    public volatile FollowUpdatesSummary summary;
}
