/*
 * Tagged queue that completes once. finish marks it finished, notifies the listener with the given
 * item and drops the listener, then posts every pending task to its own loader. lock guards
 * listener, pending and finished; the pending tasks are posted after the lock is released.
 */
package media.hls;

import java.util.ArrayList;
import java.util.List;

import app.lang.EarlyDelivery;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class RequestQueue {
   public final String   tag;
   public EarlyDelivery listener;
   /**
    * Creation time in milliseconds, taken from the monotonic nanosecond clock rather than wall
    * time.
    */
   public final long createdMillis = System.nanoTime() / 1_000_000;
   public final Object lock = new Object();
   public final ArrayList<Pair<TaskLoader, Function0<Unit>>> pending = new ArrayList<>();

   public final ChunkBuffer signal = new ChunkBuffer();

   public Long size;
   public boolean finished;

   public RequestQueue(String tag) {
      this.tag = tag;
   }

   public final void finish(PendingItem err) {
      List<Pair<TaskLoader, Function0<Unit>>> toFire;
      synchronized (lock) {
         // Second and later calls return at once, so the listener and the pending tasks fire at
         // most once.
         if (finished) return;
         finished = true;
         notifyListener(err);
         listener = null;
         // A copy is taken so the tasks can be posted outside the lock while pending itself is
         // cleared inside it.
         toFire   = CollectionsKt.toList(pending);
         pending.clear();
      }
      for (Pair<TaskLoader, Function0<Unit>> entry : toFire) {
         entry.getFirst().post(entry.getSecond());
      }
   }

   // Only acquires and releases the lock.
   public final void waitForToken(CallController callController) {
      synchronized (lock) {
      }
   }

   public final void notifyListener(PendingItem reason) {
      // A null listener, as after finish, means nothing is posted.
      if (listener == null) return;
      kotlin.jvm.functions.Function1<PendingItem, Unit> callback = listener.callback;
      // The callback is read before posting, so the posted task still has it after listener is set
      // to null.
      listener.loader.post(() -> callback.invoke(reason));
   }
}
