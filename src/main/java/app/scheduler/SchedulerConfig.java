package app.scheduler;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.HashMap;

/**
 * Holds a {@link ConfigValue} for each {@link Priority} and computes retry delays from them.
 */
public final class SchedulerConfig {
	public final Clock clock;
	public final HashMap values;

	public SchedulerConfig(Clock clock, HashMap values) {
		this.clock = clock;
		this.values = values;
	}

	/**
	 * Computes the delay before the next attempt.
	 *
	 * @param priority        the priority of the event.
	 * @param eventNumber     the earliest time, on the clock, at which the next attempt may run.
	 * @param recentFailCount the attempt number; the base delay grows by a factor of 3 per attempt.
	 * @return the delay, at most the priority's maximum allowed delay.
	 */
	public long computeBackoff(Priority priority, long eventNumber, int recentFailCount) {
		// Positive when the earliest allowed time is still ahead; it becomes a floor on the delay.
		long diffTime = eventNumber - this.clock.getTime();
		ConfigValue value = (ConfigValue) this.values.get(priority);
		long delta = value.delta;
		int diff = recentFailCount - 1;
		// Keeps the log base at least 2.
		long times = delta > 1L ? delta : 2L;
		// Log base times*diff of 10000. A diff of 0 gives log(0) = -infinity, the ratio is -0.0,
		// so the factor is 1.0. A negative diff gives NaN, and (long) NaN is 0.
		double max = Math.max(1.0d, Math.log(10000.0d) / Math.log(times * diff));
		// Example: delta 1000. Attempt 1 gives 1000. Attempt 2 gives 3 * 1000 * (4/3), which is
		// 4000.
		double pow = Math.pow(3.0d, (double) diff) * delta * max;
		// The cap wins over diffTime when the two conflict.
		return Math.min(Math.max((long) pow, diffTime), value.maxAllowedDelay);
	}

	@Override
	public boolean equals(Object last) {
		if (last == this) {
			return true;
		}
		if (!(last instanceof SchedulerConfig)) {
			return false;
		}
		SchedulerConfig config = (SchedulerConfig) last;
		return this.clock.equals(config.clock) && this.values.equals(config.values);
	}

	@Override
	public int hashCode() {
		return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
	}

	@Override
	public String toString() {
		return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
	}
}
