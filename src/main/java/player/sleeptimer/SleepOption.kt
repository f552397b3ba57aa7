package player.sleeptimer

/** A sleep-timer choice: off, stop after the current episode, or a countdown. */
sealed interface SleepOption

/** No sleep timer. */
data object IdleState : SleepOption

/** Stop when the current episode ends. */
data object AfterCurrentOption : SleepOption

/** Counts down [seconds] before playback stops. */
data class ActiveState(val seconds: Int) : SleepOption {
    val minutes: Int get() = seconds / 60
}
