package app.history.sync

import kotlinx.coroutines.sync.Mutex

/** The lock held while playback progress syncs; callers release it with unlock(null). */
typealias PlaybackSyncLock = Mutex
