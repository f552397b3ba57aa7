package app.registry;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.convert.Converter;
import app.load.AuthException;
import app.load.DetailHost;

public final class ComponentCache {
    public static final DetailHost EMPTY_PROVIDER;

    static {
        // Built once at class load, with Object.class in every type slot and one nested entry over
        // an empty list. All users share the same object.
        EMPTY_PROVIDER = new DetailHost(Object.class, Object.class, Object.class, Collections.singletonList(
                new AuthException(Object.class, Object.class, Object.class, Collections.emptyList(),
                        new Converter(0), null)), null);
    }

    /**
     * ArrayMap does no locking of its own, so concurrent access to cache needs outside
     * synchronization. The pending field is the atomic one.
     */
    public final ArrayMap cache = new ArrayMap();
    public final AtomicReference pending = new AtomicReference();
}
