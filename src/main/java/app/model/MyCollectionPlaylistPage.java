/*
 * Value object holding one page of collection playlist rows and a hasMore flag. equals, hashCode
 * and toString all derive from both fields.
 */
package app.model;

import app.common.helpers.Helpers;

import java.util.ArrayList;

public final class MyCollectionPlaylistPage {
    public final ArrayList<MyCollectionPlaylistRow> rows;
    public final boolean hasMore;

    public MyCollectionPlaylistPage(ArrayList<MyCollectionPlaylistRow> rows, boolean hasMore) {
        this.rows = rows;
        this.hasMore = hasMore;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyCollectionPlaylistPage)) {
            return false;
        }
        MyCollectionPlaylistPage myCollectionPlaylistPage = (MyCollectionPlaylistPage) obj;
        // Rows are compared element by element through ArrayList.equals; a null rows field throws
        // here.
        return this.rows.equals(myCollectionPlaylistPage.rows) && this.hasMore == myCollectionPlaylistPage.hasMore;
    }

    @Override
    public final int hashCode() {
        // For example, empty rows (hash 1) with hasMore true give 31 + 1231 = 1262. Mutating rows
        // later changes this hash.
        return Boolean.hashCode(this.hasMore) + (this.rows.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return Helpers.appendBoolString(new StringBuilder("MyCollectionPlaylistPage(rows=").append(this.rows).append(", hasMore="), this.hasMore, ")");
    }
}
