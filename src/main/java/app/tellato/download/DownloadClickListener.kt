/*
 * Handles clicks on the download sheet's two buttons, picking the behaviour by the action code
 * given at construction. Action 0 asks the presenter's attached view to open the downloads page.
 * Any other action first asks for notification permission on API 33 and above. It then turns the
 * presenter's selected episode indices into download ids, clears the selection and redraws the
 * grid. Finally it launches enqueueing on the presenter's scope. It reads the presenter's request,
 * play source, selection cache and selection store, and does nothing past the permission step
 * while the request or play source is still null.
 */
package app.tellato.download

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.download.select.DownloadStatus
import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem
import com.pelrarix.bwandroidvideo.ui.feature.shorts.detail.panel.download.TellaToDownloadContract
import kotlinx.coroutines.launch

class DownloadClickListener(
    private val host: TellaToDownloadSheet,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> (host.presenter.attachedView as TellaToDownloadContract.View?)?.openMyDownloads()
            else -> {
                val activity = host.activity
                // The permission request is not awaited, so the steps below run whether or not
                // notifications end up granted.
                if (Build.VERSION.SDK_INT >= 33 &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        3330,
                    )
                }
                val presenter = host.presenter
                val request = presenter.request ?: return
                val playSource = presenter.playSource ?: return
                val cache = presenter.selectionCache
                // A copy is taken because the live selection set is cleared below, before the
                // launched coroutine runs.
                val cells = cache.selectedIndices.toList()
                if (cells.isEmpty()) return
                // One id is built for each selected episode index within the current series and
                // source.
                val itemIds = cells.map { DownloadItem.makeId(request.seriesId, presenter.sourceIndex, it) }
                // Only ids the store still has as idle (not queued or downloaded) count.
                val ids = itemIds.filter { presenter.selectionStore.getDownloadStatus(it) == DownloadStatus.IDLE }
                // The selection is cleared even when every selected episode is already queued or
                // done, so such a click only resets the grid. Example: selected {3, 4} with 3
                // queued gives one id, for 4, and enqueueing is launched.
                cache.selectedIndices.clear()
                presenter.renderEpisodes()
                // The filtered ids only decide whether enqueueing is launched; enqueueEpisodes
                // receives the full copied index set.
                if (ids.isNotEmpty()) {
                    presenter.scope.launch {
                        // The selected episodes are resolved into download items and saved;
                        // enqueueEpisodes shows the enqueued count or the failure.
                        enqueueEpisodes(presenter, request, playSource, playSource.episodes, cells.toMutableSet())
                    }
                }
            }
        }
    }
}
