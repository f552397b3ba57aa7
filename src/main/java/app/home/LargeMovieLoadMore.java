/*
 * List item keyed by a recommend id. Equality uses only that id, and the sort key is a negative
 * number derived from it.
 */
package app.home;

import app.common.helpers.Helpers;

public final class LargeMovieLoadMore extends BaseItem {
    public final int recommendId;
    public final long itemId;

    public LargeMovieLoadMore(int recommendId) {
        this.recommendId = recommendId;
        // The key is computed in long arithmetic as -8000 minus the id: id 3 gives -8003, and
        // larger ids give smaller keys.
        this.itemId = -8000L - recommendId;
    }

    @Override
    public final long getSortKey() {
        return this.itemId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LargeMovieLoadMore)) return false;
        LargeMovieLoadMore o = (LargeMovieLoadMore) other;
        // Only recommendId is compared; itemId follows from it, so equals and hashCode agree.
        return this.recommendId == o.recommendId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.recommendId);
    }

    @Override
    public final String toString() {
        return Helpers.INSTANCE.appendIntString(new StringBuilder("LargeMovieLoadMore(recommendId="), this.recommendId, ")");
    }

}
