/*
 * Carries a timeout and an attempt limit, plus the same five-step 5–60 s delay table.
 */
package app.session2;

public final class RetryPolicy {
    public long timeoutMillis;

    public int maxAttempts;

    public static final long[] DELAYS = new long[]{5_000L, 10_000L, 20_000L, 40_000L, 60_000L};
}
