package appexit

import android.os.Process
import com.pelrarix.bwandroidvideo.core.model.download.DownloadState
import com.pelrarix.bwandroidvideo.core.storage.db.DownloadDao
import javax.inject.Inject
import javax.inject.Singleton

/** Decides whether leaving the last screen may end the process, and ends it. */
@Singleton
class AppExitController @Inject constructor(private val downloadDao: DownloadDao) {

    /** True when no download is running or waiting, so nothing needs the process any more. */
    suspend fun hasNoActiveDownloads(): Boolean =
        downloadDao.countByState(DownloadState.DOWNLOADING.rawValue) == 0 &&
            downloadDao.countByState(DownloadState.WAITING.rawValue) == 0

    fun killProcess() {
        Process.killProcess(Process.myPid())
    }
}
