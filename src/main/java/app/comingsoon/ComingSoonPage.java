/*
 * Holds one page of coming-soon results: its VideoItem2 list, the page number and whether more
 * pages follow. Two pages are equal when all three fields are equal, and the hash uses the same
 * fields.
 */
package app.comingsoon;

import app.common.helpers.Helpers;

import java.util.ArrayList;

public final class ComingSoonPage {
    public final ArrayList<VideoItem2> items;
    public final int page;
    public final boolean hasMore;

    public ComingSoonPage(ArrayList<VideoItem2> arrayList, int i, boolean hasMore) {
        this.items = arrayList;
        this.page = i;
        this.hasMore = hasMore;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ComingSoonPage)) {
            return false;
        }
        ComingSoonPage comingSoonPage = (ComingSoonPage) obj;
        // ArrayList equality compares elements in order, so the same items in a different order
        // make two pages unequal.
        if (this.items.equals(comingSoonPage.items) && this.page == comingSoonPage.page && this.hasMore == comingSoonPage.hasMore) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines items, then page, then hasMore with multiplier 31, so equal pages always hash
        // alike.
        return Boolean.hashCode(this.hasMore) + (this.items.hashCode() * 31 + Integer.hashCode(this.page)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ComingSoonPage(items=");
        sb.append(this.items);
        sb.append(", page=");
        sb.append(this.page);
        sb.append(", hasMore=");
        // Hands the builder, the flag and the closing parenthesis to Helpers.appendBoolString,
        // which returns the finished string.
        return Helpers.INSTANCE.appendBoolString(sb, this.hasMore, ")");
    }
}
