package app.tellato.download

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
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
                // POST_NOTIFICATIONS is a runtime permission only from API 33. The request does
                // not wait for a result, so the download goes ahead whatever the user answers.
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
                // If there is no request or play source yet, the tap does nothing.
                val request = presenter.request ?: return
                val playSource = presenter.playSource ?: return
                val cache = presenter.selectionCache
                val cells = cache.selected.toList()
                if (cells.isEmpty()) return
                // One id is built for each selected episode number within the current series and
                // source.
                val itemIds = cells.map { DownloadItem.makeId(request.seriesId, presenter.sourceIndex, it) }
                // Only ids the tracker has not seen count toward the enqueued total shown later.
                val ids = presenter.downloadTracker.filterNew(itemIds)
                // The selection is cleared and redrawn before anything is enqueued, even when
                // every id was already known.
                cache.selected.clear()
                presenter.renderEpisodes()
                if (ids.isNotEmpty()) {
                    presenter.scope.launch {
                        // Every selected cell is enqueued, in batches of 30; for example, 65 cells
                        // give batches of 30, 30 and 5.
                        for (chunk in cells.chunked(30)) {
                            // Episode numbers are 1-based: number N maps to episodes[N - 1].
                            val metas = chunk.map { number ->
                                val ep = playSource.episodes[number - 1]
                                DownloadItem.forEpisode(
                                    seriesId = request.seriesId,
                                    title = ep.getDisplayTitle(request.seriesTitle),
                                    cover = request.seriesCover,
                                    episodeIndex = number,
                                    sourceIndex = presenter.sourceIndex,
                                    sourceCode = request.sourceCode,
                                    currentPlaySourceCode = playSource.code,
                                    episodeType = request.episodeType,
                                    episodeTitle = ep.getDisplayTitle(request.seriesTitle),
                                    episodeSubtitle = request.episodeSubtitle,
                                    playToken = ep.playToken,
                                )
                            }
                            presenter.downloadRepository.enqueueStreams(metas)
                        }
                        // Only notify if the presenter still shows the same series, since it may
                        // have switched while the coroutine ran.
                        if (presenter.activeId == request.seriesId) {
                            (presenter.attachedView as TellaToDownloadContract.View?)?.showEnqueued(ids.size)
                        }
                    }
                }
            }
        }
    }
}
