/*
 * Immutable value holding a base delay, a delay cap and a flag set. Its equals and hashCode cover
 * all three fields, and flags are compared with Set.equals, so element order does not matter.
 */
package app.scheduler;

import java.util.Set;

/**
 * Backoff settings for one priority: base delay, maximum delay and flags.
 */
public final class ConfigValue {
	public final long delta;
	public final long maxAllowedDelay;
	public final Set flags;

	public ConfigValue(long delta, long maxAllowedDelay, Set flags) {
		this.delta = delta;
		this.maxAllowedDelay = maxAllowedDelay;
		this.flags = flags;
	}

	@Override
	public boolean equals(Object last) {
		if (last == this) {
			return true;
		}
		if (!(last instanceof ConfigValue)) {
			return false;
		}
		ConfigValue value = (ConfigValue) last;
		return this.delta == value.delta && this.maxAllowedDelay == value.maxAllowedDelay && this.flags.equals(value.flags);
	}

	@Override
	public int hashCode() {
		long delta = this.delta;
		long maxDelay = this.maxAllowedDelay;
		// Each long is folded into an int by XORing its high and low halves, then mixed in with
		// the multiplier 1000003. A null flags set throws NullPointerException here and in equals.
		return ((((((int) (delta ^ (delta >>> 32))) ^ 1000003) * 1000003) ^ ((int) ((maxDelay >>> 32) ^ maxDelay))) * 1000003) ^ this.flags.hashCode();
	}

	public String toString() {
		return "ConfigValue{delta=" + this.delta + ", maxAllowedDelay=" + this.maxAllowedDelay + ", flags=" + this.flags + "}";
	}
}
