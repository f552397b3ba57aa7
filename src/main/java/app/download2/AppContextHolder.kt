/*
 * Implements the download file store using the app context. Deletion runs the DownloadFileDeleter
 * block inside a child coroutine scope. A file counts as completed only if it is a regular file
 * longer than zero bytes.
 */
package app.download2

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope

class AppContextHolder @Inject constructor(
    @ApplicationContext val appContext: Context,
) : DownloadFileStore {
    override suspend fun deleteFiles(ids: Collection<String>) {
        coroutineScope { DownloadFileDeleter(this@AppContextHolder, ids)(this) }
    }

    override fun isCompletedFile(path: String): Boolean {
        val file = File(path)
        return file.isFile && file.length() > 0L
    }
}
