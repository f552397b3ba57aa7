/*
 * Builds a block that stores one download's downloaded byte count through the DAO.
 */
package app.download2

import kotlinx.coroutines.CoroutineScope

fun RepositoryCallCoroutine(repository: DownloadRepositoryHolder, id: String, byteCount: Long): suspend CoroutineScope.() -> Unit = {
    repository.repository.dao.updateDownloadedBytes(id, byteCount)
}
