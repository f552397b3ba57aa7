/*
 * Shared map from objects to Boolean suppliers. An entry disappears once its key is only weakly
 * reachable.
 */
package app.watermark.util;

import java.util.WeakHashMap;

public abstract class WeakCache {
    public static final WeakHashMap<Object, kotlin.jvm.functions.Function0<Boolean>> cache = new WeakHashMap<>();
}
