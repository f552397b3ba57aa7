/*
 * Holds one shared LoadPath from Object to Object, with a single DecodePath that has no decoders
 * and a UnitTranscoder, plus a per-instance ArrayMap and AtomicReference.
 */
package app.registry;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

public final class ComponentCache {
    public static final LoadPath EMPTY_PROVIDER;

    static {
        // Built once at class load as a static, so every ComponentCache sees the same instance.
        EMPTY_PROVIDER = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(
                new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(),
                        new UnitTranscoder(), null)), null);
    }

    public final ArrayMap cache = new ArrayMap();
    /**
     * Holds null until something sets it.
     */
    public final AtomicReference pending = new AtomicReference();
}
