package eventstore

/** The store limits used unless a store is given others: 10 MB, 200 events a batch, 80 KB a row. */
object EventStoreDefaults {
    @JvmField
    val CONFIG = StoreConfig(10L * 1024 * 1024, 200, 80 * 1024)
}
