package app.download2

import app.repository.DownloadFlowOperator
import com.pelrarix.bwandroidvideo.core.model.download.DownloadState
import com.pelrarix.bwandroidvideo.core.storage.db.DownloadDao
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

class DownloadFlowHolder @Inject constructor(
    private val dao: DownloadDao,
) : DownloadRepository {

    val downloadingFlow =
        dao.observeByState(DownloadState.DOWNLOADING.rawValue)

    /**
     * The queue snapshot (DownloadFlowOperator kind 5) the foreground service and the resumer read.
     * distinctUntilChanged skips a snapshot equal to the previous one, so unchanged table
     * re-reads do not re-emit.
     */
    val stateFlow =
        flow<Any?> { dao.observeAll().collect(DownloadFlowOperator(this, 5)) }
            .distinctUntilChanged()

}
