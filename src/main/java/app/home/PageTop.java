/*
 * Stateless singleton list entry for the page start. Its fixed key, -30001, is one below
 * PageBottom's -30000.
 */
package app.home;

public final class PageTop extends BaseItem {
    public static final PageTop INSTANCE = new PageTop();

    @Override // app.home.BaseItem
    public long getSortKey() {
        return -30001L;
    }

    public int hashCode() {
        return 1698404893;
    }

    public String toString() {
        return "PageTop";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any PageTop instance equals any other.
        return obj instanceof PageTop;
    }
}
