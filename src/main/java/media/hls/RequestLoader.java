package media.hls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import okhttp3.ConnectionPool;

public final class RequestLoader {
   public final Object loader;
   /** Hands back a pool the carry does not keep (evicts its connections). */
   public final Function1<ConnectionPool, Unit> timer;
   /** Time in ms, what a kept pool's offer time is measured in. */
   public final Function0<Long> clock;
   public final Object lock;
   public ConnectionHolder pool;
   public int retryCount;

   public RequestLoader(Object loader, Function1<ConnectionPool, Unit> timer, Function0<Long> clock) {
      this.loader = loader;
      this.timer = timer;
      this.clock = clock;
      // A dedicated lock object, separate from the RequestLoader instance itself.
      this.lock = new Object();
   }
}
