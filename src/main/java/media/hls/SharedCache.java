package media.hls;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;

/**
 * One shared instance is reached through INSTANCE; entries starts empty.
 */
public final class SharedCache {
   public static final SharedCache INSTANCE = new SharedCache();
   public final Function0 factory;
   public final HashMap entries;

   public SharedCache() {
      coil3.network.b created = new coil3.network.b(19);
      factory = created;
      entries = new HashMap<>();
   }
}
