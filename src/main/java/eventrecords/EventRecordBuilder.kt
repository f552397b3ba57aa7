/*
 * Gathers a stored event's fields as they are read, then turns them into a datatransport
 * EventInternal in one build call, so build comes after all fields are set.
 */
package eventrecords

import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.EventInternal

/** Collects the fields of a stored event as they are read, then builds the event. */
class EventRecordBuilder {
    var metadata: MutableMap<String, String>? = null
    var transportName: String? = null
    var eventMillis = 0L
    var uptimeMillis = 0L
    var payload: EncodedPayload? = null
    var code: Int? = null

    fun build(): EventInternal {
        val builder = EventInternal.builder()
            .setTransportName(transportName)
            .setEventMillis(eventMillis)
            .setUptimeMillis(uptimeMillis)
            .setEncodedPayload(payload)
            .setCode(code)
        // Metadata pairs are added one at a time after the fixed fields, and a null map adds none.
        metadata?.forEach { (name, value) -> builder.addMetadata(name, value) }
        return builder.build()
    }
}
