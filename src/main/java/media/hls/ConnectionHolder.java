package media.hls;

import kotlin.jvm.functions.Function0;

import okhttp3.ConnectionPool;

public final class ConnectionHolder {
   /**
    * Cancels the pending expiry of this kept pool; set when the expiry is scheduled. volatile makes
    * a swap visible to every thread.
    */
   public volatile Function0 nowProvider;
   public final ConnectionPool connectionPool;
   public final long idleTimeout;

   public ConnectionHolder(ConnectionPool connectionPool, long idleTimeout) {
      this.connectionPool = connectionPool;
      this.idleTimeout = idleTimeout;
      this.nowProvider = () -> kotlin.Unit.INSTANCE;
   }
}
