package decoder;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;

public final class FrameCache {
    public static final FrameCache instance = new FrameCache();

    public final Function0 factory;
    /**
     * A plain HashMap, starting empty; access from several threads needs outside locking.
     */
    public final HashMap entries;

    public FrameCache() {
        coil3.network.b callback = new coil3.network.b(13);
        factory = callback;
        entries = new HashMap<>();
    }
}
