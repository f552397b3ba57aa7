package eventstore

/** One event_metadata row: a name and value attached to a stored event. */
class EventMetadata(val name: String, val value: String)
