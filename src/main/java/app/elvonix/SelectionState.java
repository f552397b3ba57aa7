/*
 * Mutable state made of a count, an enabled flag, a list and a sorted set.
 */
package app.elvonix;

import java.util.ArrayList;
import java.util.TreeSet;

import kotlin.collections.ArraysKt;

public final class SelectionState {
    public int count;
    public boolean enabled;
    public final ArrayList list = new ArrayList();
    public final TreeSet sortedSet;

    public SelectionState() {
        Integer[] numArr = new Integer[0];
        TreeSet treeSet = new TreeSet();
        // Copying an empty Integer array leaves the TreeSet empty.
        ArraysKt.toCollection(numArr, treeSet);
        this.sortedSet = treeSet;
    }
}
