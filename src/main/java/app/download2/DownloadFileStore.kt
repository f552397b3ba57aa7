package app.download2

/**
 * The files that downloads leave on the device.
 */
interface DownloadFileStore {
    /** Removes each item's finished file, its partial file and its segment folder. */
    suspend fun deleteFiles(ids: Collection<String>)

    /** Whether a finished download's file is present and not empty. */
    fun isCompletedFile(path: String): Boolean
}
