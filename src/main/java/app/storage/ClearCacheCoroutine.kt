/*
 * Reports the cleared result and the new cache size to the attached view. It then resets
 * isClearing, even on failure or cancellation.
 */
package app.storage

class ClearCacheCoroutine(
    private val presenter: StoragePresenter
){
    suspend fun run(){
        try{
            val repo = presenter.repository
            val cleared = repo.getRemainingWait()
            presenter.attachedView?.showCacheCleared(cleared)
            presenter.attachedView?.showCacheSize(repo.getTempDirectorySize())
        }finally {
            presenter.isClearing = false
        }
    }
}
