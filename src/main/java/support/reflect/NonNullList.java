/*
 * List that wraps an ArrayList by reference and rejects nulls on insertion and replacement; reads,
 * removals and equality go straight to the backing list. AbstractList routes add(Object), addAll
 * and the list iterator's add and set through add(int, Object) and set, so those paths are checked
 * too.
 */
package support.reflect;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class NonNullList extends AbstractList implements RandomAccess {
    /**
     * Writes made directly to this public field bypass the null check.
     */
    public final ArrayList backing;

    public NonNullList(ArrayList arrayList) {
        // A null list throws NullPointerException; nulls already inside the given list are kept,
        // not checked.
        Objects.requireNonNull(arrayList);
        this.backing = arrayList;
    }

    @Override
    public final void add(int i, Object obj) {
        if (obj == null) {
            throw new NullPointerException("Element must be non-null");
        }
        this.backing.add(i, obj);
    }

    @Override
    public final void clear() {
        this.backing.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.backing.contains(obj);
    }

    /**
     * Delegating equality makes this list equal to any List with the same elements in the same
     * order, and hashCode matches it.
     */
    @Override
    public final boolean equals(Object obj) {
        return this.backing.equals(obj);
    }

    @Override
    public final Object get(int i) {
        return this.backing.get(i);
    }

    @Override
    public final int hashCode() {
        return this.backing.hashCode();
    }

    @Override
    public final int indexOf(Object obj) {
        return this.backing.indexOf(obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        return this.backing.lastIndexOf(obj);
    }

    @Override
    public final Object remove(int i) {
        return this.backing.remove(i);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return this.backing.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        return this.backing.retainAll(collection);
    }

    @Override
    public final Object set(int i, Object obj) {
        if (obj == null) {
            throw new NullPointerException("Element must be non-null");
        }
        return this.backing.set(i, obj);
    }

    @Override
    public final int size() {
        return this.backing.size();
    }

    @Override
    public final Object[] toArray() {
        return this.backing.toArray();
    }

    /**
     * Removing null is allowed; it finds no match unless the backing list was given nulls.
     */
    @Override
    public final boolean remove(Object obj) {
        return this.backing.remove(obj);
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        return this.backing.toArray(objArr);
    }
}
