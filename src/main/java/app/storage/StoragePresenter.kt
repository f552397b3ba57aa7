/*
 * Storage screen presenter that launches one coroutine on the base presenter's scope for each
 * request. It recalculates sizes on attach, and the isClearing flag keeps cache clears from
 * overlapping.
 */
package app.storage

import app.repository.DownloadStatsRepository
import app.ui.presenter.BasePresenter
import com.pelrarix.bwandroidvideo.ui.feature.settings.storage.StorageContract
import javax.inject.Inject
import kotlinx.coroutines.launch

class StoragePresenter @Inject constructor(
    internal val repository: DownloadStatsRepository
) : BasePresenter<StorageContract.View>(), StorageContract.Presenter {

    // Set while a cache clear is running so repeated requests are ignored.
    internal var isClearing = false

    override fun onAttach() {
        // Recalculate on attach
        recalculate()
    }

    override fun recalculate() {
        // Each call starts a new coroutine, and nothing here cancels an earlier recalculation.
        scope.launch { RecalculateCoroutine(this@StoragePresenter).run() }
    }

    override fun clearCache() {
        // The flag is set before launching and reset in ClearCacheCoroutine's finally block.
        if (isClearing) return
        isClearing = true
        scope.launch { ClearCacheCoroutine(this@StoragePresenter).run() }
    }
}
