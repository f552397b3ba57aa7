/*
 * Process-wide gate that holds runner-and-task pairs while any key is active and releases them
 * once the active set empties. updateKey changes the set and snapshots pending tasks under the
 * object lock, then posts them after leaving it.
 */
package media.hls;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.collections.CollectionsKt;

public final class ListenerRegistry {
   public static final ListenerRegistry INSTANCE = new ListenerRegistry();
   public final HashSet activeKeys = new HashSet();
   public final ArrayList pending = new ArrayList();

   public final void updateKey(Object key, boolean active) {
      List ready;
      synchronized(this) {
         if(active) {
            // The set stores a key once, so after repeated true calls a single false call removes
            // it.
            this.activeKeys.add(key);
         } else {
            this.activeKeys.remove(key);
         }

         // Pending tasks are only released once no key is active any more.
         if(this.activeKeys.isEmpty()) {
            // Copy then clear inside the lock, so tasks added later are not lost or posted twice
            // while posting runs outside it.
            ready = CollectionsKt.toList(this.pending);
            this.pending.clear();
         } else {
            ready = CollectionsKt.emptyList();
         }
      }

      Iterator iterator = ready.iterator();

      while(iterator.hasNext()) {
         // Each pair's first element is the runner and the second the task posted to it, in the
         // order they were queued.
         kotlin.Pair entry = (kotlin.Pair)iterator.next();
         ((TaskLoader)entry.getFirst()).post((Function0)entry.getSecond());
      }

   }
}
