/*
 * Builds a coroutine block that, for each id, deletes downloads/<id>.mp4, its .part file and the
 * downloads/<id> folder with its contents.
 */
package app.download2

import java.io.File
import kotlinx.coroutines.CoroutineScope

fun DownloadFileDeleter(holder: AppContextHolder, ids: Collection<String>): suspend CoroutineScope.() -> Unit = {
    val root = File(holder.appContext.filesDir, "downloads")

    ids.forEach { id ->
        File(root, "$id.mp4").delete()
        File(root, "$id.mp4.part").delete()
        File(root, id).deleteRecursively()
    }
}
