package app.scheduler

import android.content.Context
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import eventstore.EventStore

/**
 * The uploader's shared state: [store] holds the pending events, [fallbackStore] the counts of
 * dropped events, and [retryScheduler] schedules the next upload attempt for a context.
 */
class SchedulerHost(
    @JvmField val context: Context,
    @JvmField val store: EventStore,
    @JvmField val fallbackStore: EventStore,
    @JvmField val retryScheduler: WorkScheduler,
)
