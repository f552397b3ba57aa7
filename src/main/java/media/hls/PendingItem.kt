package media.hls

/** An item queued for a segment listener: bytes ([BytesEvent]), progress ([ProgressStatus]) or a status marker ([StreamStatus]). */
abstract class PendingItem
