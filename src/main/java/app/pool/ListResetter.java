/*
 * Clears a pooled List on release; any object that is not a List throws ClassCastException.
 */
package app.pool;

import java.util.List;

public final class ListResetter implements Resetter {
    @Override
    public final void reset(Object obj) {
        ((List) obj).clear();
    }
}
