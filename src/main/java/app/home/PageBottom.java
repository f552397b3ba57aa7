/*
 * List entry for the end of the page, carrying the trailing dimension of the item before it. The
 * sort key is fixed at -30000, so every PageBottom shares one key whatever its prevTrailingDimen.
 */
package app.home;

import app.common.helpers.Helpers;

public final class PageBottom extends BaseItem {
    public final int prevTrailingDimen;

    public PageBottom(int prevTrailingDimen) {
        this.prevTrailingDimen = prevTrailingDimen;
    }

    @Override // app.home.BaseItem
    public long getSortKey() {
        return -30000L;
    }

    public int hashCode() {
        return Integer.hashCode(this.prevTrailingDimen);
    }

    @Override // java.lang.Object
    public String toString() {
        return Helpers.INSTANCE.appendIntString(new StringBuilder("PageBottom(prevTrailingDimen="), this.prevTrailingDimen, ")");
    }

    @Override // java.lang.Object
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PageBottom)) {
            return false;
        }
        // Equality depends only on prevTrailingDimen, which matches hashCode.
        return this.prevTrailingDimen == ((PageBottom) object).prevTrailingDimen;
    }
}
