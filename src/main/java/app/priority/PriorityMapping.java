/*
 * Two-way lookup between transport Priority constants and integer codes. The static block puts
 * three fixed pairs into the HashMap, then derives the SparseArray reverse index from it, so both
 * tables start out consistent. toValue and fromValue throw rather than return a default when an
 * entry is missing.
 */
package app.priority;

import android.util.SparseArray;

import app.common.helpers.Helpers;
import com.google.android.datatransport.Priority;

import java.util.HashMap;
import java.util.Iterator;

public abstract class PriorityMapping {
    public static final SparseArray valueToPriority = new SparseArray();
    public static final HashMap priorityToValue = new HashMap();

    public static final int toValue(Priority priority) {
        Integer value = (Integer)priorityToValue.get(priority);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        } else {
            return ((Number)value).intValue();
        }
    }

    public static final Priority fromValue(int value) {
        Priority priority = (Priority)valueToPriority.get(value);
        if (priority == null) {
            // Codes outside 0..2, such as 5, end here.
            throw new IllegalArgumentException(Helpers.concatWithInt("Unknown Priority for value ", value));
        } else {
            return priority;
        }
    }

    static {
        priorityToValue.put(Priority.DEFAULT, 0);
        priorityToValue.put(Priority.VERY_LOW, 1);
        priorityToValue.put(Priority.HIGHEST, 2);
        Iterable priorities = (Iterable)priorityToValue.keySet();
        Iterator iterator = priorities.iterator();

        // Build the reverse lookup from the forward mapping
        while(iterator.hasNext()) {
            Priority priority = (Priority)iterator.next();
            // HashMap iteration order is unspecified, but SparseArray.append falls back to a
            // sorted insert when a key is below the last one.
            valueToPriority.append(((Number)priorityToValue.get(priority)).intValue(), priority);
        }

    }
}
