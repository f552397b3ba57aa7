package player.sleeptimer

/**
 * 定时关闭面板当前选择状态。
 */
internal data class SleepTimerState(val selected: SleepOption)
