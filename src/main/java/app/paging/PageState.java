/*
 * Mutable paging cursor that starts at page 0 with no more pages and nothing loaded; callers
 * update the public fields directly. Equality and the hash cover all three fields, and toString
 * labels it State.
 */
package app.paging;

public final class PageState {
    public int page;
    public boolean hasMore;
    public boolean loaded;

    public PageState() {
        page = 0;
        hasMore = false;
        loaded = false;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PageState)) {
            return false;
        }
        final PageState other = (PageState) o;
        return page == other.page
                && hasMore == other.hasMore
                && loaded == other.loaded;
    }

    @Override
    public int hashCode() {
        // The hash changes whenever a field changes, so an instance used as a hash key should not
        // be mutated while it is stored.
        int result = Integer.hashCode(page);
        result = 31 * result + Boolean.hashCode(hasMore);
        result = 31 * result + Boolean.hashCode(loaded);
        return result;
    }

    @Override
    public String toString() {
        return "State(" +
                "page=" +
                page +
                ", " +
                "hasMore=" +
                hasMore +
                ", " +
                "loaded=" +
                loaded +
                ")";
    }
}
