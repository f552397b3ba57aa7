/*
 * Immutable min and max millisecond pair with two presets: FAST_LIMITS runs 8000 to 10000, and
 * SLOW_LIMITS is 5000 for both.
 */
package media.hls;

public final class TimeoutConfig {
   public static final TimeoutConfig FAST_LIMITS = new TimeoutConfig(8000L, 10000L);
   public static final TimeoutConfig SLOW_LIMITS = new TimeoutConfig(5000L, 5000L);
   public final long minMs;
   public final long maxMs;

   public TimeoutConfig(long minMs, long maxMs) {
      this.minMs = minMs;
      this.maxMs = maxMs;
   }
}
