/*
 * Pushes the cache size, then the completed download bytes, to the view. With no view attached,
 * neither size is queried.
 */
package app.storage

class RecalculateCoroutine(
    private val presenter: StoragePresenter
){
    suspend fun run(){
        val repo = presenter.repository
        presenter.attachedView?.showCacheSize(repo.getTempDirectorySize())

        presenter.attachedView?.showDownloadedVideoSize(repo.getCompletedBytes())
    }
}
