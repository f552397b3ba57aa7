package eventstore

/** Limits of an [EventStore]: total size, events loaded per batch, and bytes kept inline per row. */
class StoreConfig(
    val maxStorageSizeBytes: Long,
    val loadLimit: Int,
    val maxBlobSizePerRow: Int,
)
