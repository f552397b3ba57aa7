/*
 * Process-wide singleton holding a boot-relative millisecond clock and an untyped HashMap of
 * entries, both created once.
 */
package decoder;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;

public final class FrameCache {
    public static final FrameCache instance = new FrameCache();

    public final Function0<Long> clock;
    public final HashMap entries;

    public FrameCache() {
        // Milliseconds since boot; failures are aged against it.
        clock = android.os.SystemClock::elapsedRealtime;
        entries = new HashMap<>();
    }
}
