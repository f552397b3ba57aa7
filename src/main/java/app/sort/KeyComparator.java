/*
 * Comparator with two modes chosen by kind. Kind 0 compares by an ordered array of selector
 * functions. Any other kind delegates to a two-argument function and takes the int value of the
 * Number it returns.
 */
package app.sort;


import app.util3.AppUtils;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class KeyComparator implements Comparator {
    public final int kind;
    public final Object target;

    public KeyComparator(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Function1[] selectors = (Function1[]) this.target;
                int length = selectors.length;
                int index = 0;
                while (true) {
                    if (index < length) {
                        Function1 selector = selectors[index];
                        index++;
                        // The first selector giving a nonzero result decides the order. For
                        // example, with selectors (age, name), equal ages fall through to name.
                        // Null keys are handled by compareNullable.
                        int result = AppUtils.compareNullable((Comparable) selector.invoke(obj), (Comparable) selector.invoke(obj2));
                        if (result != 0) {
                            return result;
                        }
                    } else {
                        // If every selector ties, or the array is empty, the two objects compare
                        // as equal.
                        return 0;
                    }
                }
            default:
                return ((Number) ((Function2) this.target).invoke(obj, obj2)).intValue();
        }
    }
}
