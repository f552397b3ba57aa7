/*
 * Runs one queued download from start to finish. performDownload loads the row and resolves a
 * source with retries, passing a ResolveSourceTask bound to this downloader. It then records the
 * local path, the COMPLETED state and the final size, or a WAITING or FAILED state with a reason.
 * checkDownloadedFile first fetches the file directly, then switches to segment download if the
 * file turns out to be an HLS playlist. All output goes under filesDir/downloads.
 */
package app.download2

import android.content.Context
import app.datastore.AppUtils
import app.dispatch.DispatchLambda
import app.dispatch2.MultiTypeHandler
import app.episode.PlayResolver
import app.log.PLog
import app.network.state.NetworkStateRepository
import app.search.adapter.ActionDispatcher
import app.settings.download.DownloadRequestRef
import app.coroutine3.VideoDetailRepository
import app.util.keyed.VideoCacheUtils
import com.pelrarix.bwandroidvideo.core.model.download.DownloadState
import com.pelrarix.bwandroidvideo.core.storage.db.DownloadDao
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import okhttp3.OkHttpClient

class OfflineDownloader @Inject constructor(
    dao: DownloadDao,
    settingsStore: DownloadRequestRef,
    networkPolicy: NetworkStateRepository,
    @ApplicationContext context: Context,
    parseServiceProvider: Provider<PlayResolver>,
    externalDetail: Provider<VideoDetailRepository>
) : DownloadManager(dao, settingsStore, networkPolicy, CoroutineScope(SupervisorJob() + Dispatchers.IO)) {

    /**
     * This is the same folder the deleter clears: direct files go to <id>.mp4 and HLS segments to
     * a subfolder named by the id.
     */
    private val rootDir: File = File(context.filesDir, "downloads")

    /**
     * One client serves every download, with a 15 s connect timeout and a 30 s read timeout. The
     * HLS handler below uses it too.
     */
    private val httpClientSource = HttpDownloader(
        OkHttpClient.Builder()
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .build()
    )

    private val downloadHelper = MultiTypeHandler(httpClientSource, 7)

    /**
     * ruleResolver turns a video id and episode id into a Target by calling resolvePlayUrl, and
     * rethrows the failure if that call fails.
     */
    private val networkFetcher = DownloadSourceResolver(
        resolverFactory = ActionDispatcher(parseServiceProvider, 4),
        ruleResolver = FlowEmitCoroutine(externalDetail)
    )

    override suspend fun performDownload(id: String) {
        // If the row was deleted before the job runs, the job ends here and writes nothing.
        val item = dao.getById(id) ?: return
        try {
            // The value returned is the finished file's path: it is stored as localPath and
            // measured for size.
            val target = networkFetcher.resolveWithRetry(
                entity = item,
                block = ResolveSourceTask(item, this, id)::resolve
            )

            dao.updateLocalPath(id, target)
            // Here updateFailure sets the COMPLETED state and passes a null reason.
            dao.updateFailure(id, DownloadState.COMPLETED.rawValue, null)

            val size = VideoCacheUtils.getVideoFileSize(target)
            // Progress is set to 1, with total and downloaded both equal to the measured size,
            // e.g. 52428800 and 52428800.
            dao.updateProgress(id, 1f, size, size)

        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // If the coroutine is no longer active, the error came from stopping the job, so it is
            // turned into a cancellation instead of a FAILED state.
            if (!coroutineContext.isActive) {
                throw CancellationException("paused")
            }

            PLog.d(item.videoId, "${e::class.java.simpleName}: ${e.message}")
            val newState =
                // A network that holds downloads back puts the item back in the queue.
                if (!ready)
                    DownloadState.WAITING
                else
                    DownloadState.FAILED

            // When the exception has no message, its class name is stored instead, e.g.
            // "SocketTimeoutException".
            dao.updateFailure(
                id = id,
                state = newState.rawValue,
                reason = e.message ?: e::class.java.simpleName
            )
        }
    }

    /**
     * An existing non-empty <videoId>.mp4 is returned without any network access. Otherwise the
     * file is downloaded with resume set, and byte progress is reported.
     */
    suspend fun getVideoPath(videoId: String, target: Target): String {
        val output = File(rootDir, "$videoId.mp4")

        if (output.exists() && output.length() > 0L) {
            return output.absolutePath
        }

        // A fresh progress state for each call keeps the tracking of separate downloads apart.
        val progressState = ProgressThrottle()
        httpClientSource.download(
            url = target.url,
            headers = target.headers,
            dest = output,
            resume = true,
            onProgress = ByteProgressUpdater(progressState, this, videoId)::update
        )

        return output.absolutePath
    }

    /**
     * Downloads a playlist's segments into downloads/<id> and returns the path the handler gives
     * back; progress is reported as a fraction.
     */
    suspend fun downloadSegments(id: String, target: Target): String {
        val progressState = ProgressThrottle()
        return downloadHelper.downloadM3u8(
            url = target.url,
            headers = target.headers,
            outputDir = File(rootDir, id),
            DispatchLambda(this, id, 12),
            progress = FractionProgressUpdater(progressState, this, id)::update
        )
    }

    // Downloads the file directly; if it turns out to be an HLS playlist, fetches its segments instead.
    suspend fun checkDownloadedFile(id: String, target: Target): String {
        val path: String = getVideoPath(
            videoId = id,
            target = target
        )

        val file: File = File(path)
        // The log key is the text before the first underscore read as a number, or null if that
        // text is not numeric.
        PLog.d(id.substringBefore('_').toLongOrNull(), "bytes=${file.length()} m3u8=${AppUtils.isM3u8File(file)}")

        // The playlist text is deleted so that getVideoPath's non-empty check does not later
        // return it as a finished video.
        return if (AppUtils.isM3u8File(file)) {
            file.delete()
            downloadSegments(id, target)
        } else path
    }

}
