package app.playback.recovery

import app.playback.report.PlaybackEventReporter

/** The playback-failure recovery as ActionTask kind 1 names it: the event reporter that retries and switches kernels. */
typealias PlaybackRecovery = PlaybackEventReporter
