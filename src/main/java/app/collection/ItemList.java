/*
 * An ArrayList whose Object-keyed lookups (contains, indexOf, lastIndexOf, remove) only search for
 * KingKongRowViewHolder instances. Any other argument reports not found (false or -1) without
 * scanning the list. Adding is not overridden, so elements of other types can be stored but never
 * found or removed through these methods.
 */
package app.collection;

import db.KingKongRowViewHolder;

import java.util.ArrayList;

public final class ItemList extends ArrayList implements FrameInfo {
    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof KingKongRowViewHolder)
            return super.contains((KingKongRowViewHolder) obj);
        // Null also fails instanceof, so a stored null element can never be found or removed here.
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof KingKongRowViewHolder)
            return super.indexOf((KingKongRowViewHolder) obj);
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof KingKongRowViewHolder)
            return super.lastIndexOf((KingKongRowViewHolder) obj);
        return -1;
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof KingKongRowViewHolder)
            return super.remove((KingKongRowViewHolder) obj);
        return false;
    }

    public ItemList(int initialCapacity) {
        super(initialCapacity);
    }
}
