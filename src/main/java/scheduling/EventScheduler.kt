package scheduling

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler as RetryCallback
import eventstore.EventStore

/** Stores events in [eventStore] and asks [workScheduler] to upload them. */
class EventScheduler(val eventStore: EventStore, val workScheduler: RetryCallback)
