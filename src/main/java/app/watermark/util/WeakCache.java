package app.watermark.util;

import java.util.WeakHashMap;

public abstract class WeakCache {
    /**
     * Entries disappear once their keys are no longer strongly reachable.
     */
    public static final WeakHashMap cache = new WeakHashMap();
}
