/*
 * Immutable millisecond timeout paired with an enabled flag.
 */
package media.hls;

public final class TimedFlag {
   public final long timeoutMs;
   public final boolean enabled;

   public TimedFlag(long timeoutMs, boolean enabled) {
      this.timeoutMs = timeoutMs;
      this.enabled = enabled;
   }
}
