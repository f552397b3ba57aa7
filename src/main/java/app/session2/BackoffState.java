/*
 * Counts consecutive failures and returns the next retry delay: 5, 10, 20 and 40 seconds, then 60
 * seconds for every later attempt. A success resets the count and returns null; every call clears
 * pending.
 */
package app.session2;

public final class BackoffState {

    public static final long[] DELAYS = new long[]{5_000L, 10_000L, 20_000L, 40_000L, 60_000L};

    public int attempt;

    public boolean pending;

    public Long delay;

    public final Long nextDelay(boolean succeeded) {
        this.pending = false;
        if (succeeded) {
            this.attempt = 0;
            return null;
        }
        long[] delays = BackoffState.DELAYS;

        int current = this.attempt;
        Long delay = delays[current > 4 ? 4 : current];
        this.attempt = current + 1;
        return delay;
    }
}
