/*
 * An immutable value recording whether a view is at the top and its vertical scroll amount.
 * INITIAL is at the top with zero scroll.
 */
package app.home.channel;

public final class HomeTopState {
    public static final HomeTopState INITIAL = new HomeTopState(true, 0);
    public final int scrollY;
    public final boolean atTop;

    public HomeTopState(boolean z, int i) {
        this.atTop = z;
        this.scrollY = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeTopState)) {
            return false;
        }
        HomeTopState homeTopState = (HomeTopState) obj;
        return this.atTop == homeTopState.atTop && this.scrollY == homeTopState.scrollY;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the boolean hash plus scrollY. For example, atTop true (hash 1231)
        // with scrollY 10 gives 38161 + 10 = 38171.
        return Integer.hashCode(this.scrollY) + (Boolean.hashCode(this.atTop) * 31);
    }

    @Override
    public final String toString() {
        return "HomeTopState(atTop=" + this.atTop + ", scrollY=" + this.scrollY + ")";
    }
}
