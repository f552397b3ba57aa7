package app.download.select

/**
 * Where downloads are kept, as the storage footer reports it. The downloader writes under the
 * app's filesDir, so the presenters report INTERNAL.
 */
enum class StorageStatus {
    EXTERNAL,
    INTERNAL,
}
