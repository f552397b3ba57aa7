package media.hls;

/**
 * Both flags are volatile, so a write on one thread is seen by reads on other threads.
 */
public final class StateFlags {
   public volatile boolean isCancelled;
   public volatile boolean isDone;
}
