package app.download.select

/** Which figure a storage footer reports; USED shows the space downloads take. */
enum class StorageStatus {
    USED,
}
