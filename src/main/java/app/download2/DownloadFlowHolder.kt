package app.download2

import com.pelrarix.bwandroidvideo.core.model.download.DownloadState
import com.pelrarix.bwandroidvideo.core.storage.db.DownloadDao
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class DownloadFlowHolder @Inject constructor(
    private val dao: DownloadDao,
) : DownloadRepository {

    val downloadingFlow =
        dao.observeByState(DownloadState.DOWNLOADING.rawValue)

    /**
     * distinctUntilChanged skips a mapped list equal to the previous one, so unchanged table
     * re-reads do not re-emit.
     */
    val stateFlow =
        dao.observeAll()
            .map { list -> list.map { it.toDownloadItem() } }
            .distinctUntilChanged()

}
