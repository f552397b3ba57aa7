package eventstore

import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext

/** An event as read back from the store: its row id, its context and the event itself. */
class StoredEvent(val id: Long, val context: TransportContext?, val event: EventInternal)
