package media.hls;

/**
 * Both flags are volatile, so a write on one thread is seen by reads on other threads.
 */
public final class StateFlags {
   /** Set once the call has a connection (MembershipStatus, the network interceptor). */
   public volatile boolean connected;
   /** Set once the request headers went out (TimingEventListener). */
   public volatile boolean requestSent;
}
