/*
 * Process-wide singleton holding, for each string key, a map of failed addresses to the time each
 * one failed, together with the clock that supplies those times.
 */
package media.hls;

import java.net.InetAddress;
import java.util.HashMap;

import kotlin.jvm.functions.Function0;

public final class SharedCache {
   public static final SharedCache INSTANCE = new SharedCache();
   public final Function0<Long> clock;
   public final HashMap<String, HashMap<InetAddress, Long>> failures;

   public SharedCache() {
      // Milliseconds since boot, stamped on each failed address.
      clock = android.os.SystemClock::elapsedRealtime;
      failures = new HashMap<>();
   }
}
