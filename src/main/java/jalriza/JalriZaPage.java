/*
 * Represents one page of video results: the item list, the page number, whether more pages follow,
 * and the total count. The items are stored untyped and read back as a typed list through
 * getItems. Equality covers all four fields, and the item list is compared by its own equals.
 */
package jalriza;

import app.common.helpers.Helpers;

import java.util.List;

public final class JalriZaPage {

    public final Object datamap;
    public final boolean hasMore;
    public final int page;
    public final int total;

    /**
     * The parameter order is items, page, hasMore, total. The same order is used for hashing and
     * text output.
     */
    public JalriZaPage(List items, int page, boolean hasMore, int total) {
        this.datamap = items;
        this.page = page;
        this.hasMore = hasMore;
        this.total = total;
    }

    /** The videos of this page. */
    @SuppressWarnings("unchecked")
    public List<JalriZaVideo> getItems() {
        // The cast is unchecked, so a list holding other element types passes here and fails only
        // when an element is read as JalriZaVideo.
        return (List<JalriZaVideo>) this.datamap;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof JalriZaPage)) {
            return false;
        }
        JalriZaPage jalriZaPage = (JalriZaPage) object;
        if (!this.datamap.equals(jalriZaPage.datamap)) {
            return false;
        }
        if (this.page != jalriZaPage.page) {
            return false;
        }
        if (this.hasMore != jalriZaPage.hasMore) {
            return false;
        }
        if (this.total != jalriZaPage.total) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the items, page, hasMore and total with multiplier 31. A null item list makes this
        // throw.
        return Integer.hashCode(this.total) + ((this.datamap.hashCode() * 31 + Integer.hashCode(this.page)) * 31 + Boolean.hashCode(this.hasMore)) * 31;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("JalriZaPage(items=");
        sb.append(this.datamap);
        sb.append(", page=");
        sb.append(this.page);
        sb.append(", hasMore=");
        sb.append(this.hasMore);
        sb.append(", total=");
        return Helpers.INSTANCE.appendIntString(sb, this.total, ")");
    }
}
