/*
 * Keeps playback failure reports in a persistent JSON queue and uploads them in batches.
 * reportFailure turns a PlayFailureSummary into a PlayFailureItemDto tagged with the current
 * network type and passes it to enqueue. enqueue fills in a missing timestamp, appends the item on
 * a background IO scope and then drains the queue. drainQueue holds sendMutex so only one upload
 * loop runs at a time; it sends up to BATCH_SIZE items from the head and removes them only after
 * the API reports success. Read and parse failures are treated as an empty queue.
 */
package app.playback.error

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.playerror.PlayFailureBatchDto
import com.pelrarix.bwandroidvideo.data.dto.playerror.PlayFailureItemDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import javax.inject.Inject
import javax.inject.Provider

/**
 * 播放失败上报器（持久化队列 + 批量上报）。
 *
 * - **持久化队列**：失败条目追加进 [playFailureReportDataStore]（DataStore JSON 数组），进程被杀不丢。
 * - **批量上报**：每轮在 [sendMutex] 内取最多 [BATCH_SIZE] 条组成 `items[]` 串行发送；成功即从队头剔除已发条目，
 *   发送失败则停止，留待下次重试。
 * - **审计字段**：[enqueue] 时若 `occurredAt` 未给则记入队时刻（按秒）；网络类型由 [Context.CONNECTIVITY_SERVICE] 嗅探。
 */
class PlayFailureReporter @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apiProvider: Provider<ApiService>
) {
    /**
     * SupervisorJob stops one failed enqueue or drain coroutine from cancelling the scope and the
     * reports launched after it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Without this lock, two drains could load the same queue and send the same head batch twice.
     */
    private val sendMutex = Mutex()
    /**
     * One adapter reads and writes the whole queue as a single JSON array.
     */
    private val adapter = Moshi.Builder().build().adapter<List<PlayFailureItemDto>>(
        Types.newParameterizedType(List::class.java, PlayFailureItemDto::class.java)
    )

    /**
     * 入队一条失败上报，并尝试发送。
     *
     * @param dto 失败记录；`occurredAt` 不大于 0 时以当前时间（秒）补齐
     */
    fun enqueue(dto: PlayFailureItemDto) {
        // A zero or negative occurredAt counts as unset and is replaced by Unix time in seconds;
        // for example, 12_345 ms becomes 12 by integer division.
        val item = if (dto.occurredAt > 0L) dto else dto.copy(occurredAt = System.currentTimeMillis() / 1000L)
        scope.launch {
            // The item is stored before the send is tried, so it survives process death even if
            // the upload fails.
            editQueue { queue -> queue + item }
            // If another drain holds the mutex, this call waits for it and then works on whatever
            // is still queued.
            drainQueue()
        }
    }

    /**
     * 由失败摘要组装一条 [PlayFailureItemDto] 并入队。
     *
     * 无法判定当前网络类型（无活动网络等）时不上报。
     */
    fun reportFailure(summary: PlayFailureSummary, linkState: String?) {
        // A null result here ends reportFailure through the ?: return below, so nothing is queued.
        val networkType = try {
            val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)
                    as? ConnectivityManager
            val caps = cm?.activeNetwork?.let { cm.getNetworkCapabilities(it) }
            when {
                // When there is no active network, or it has no capabilities, the report is
                // dropped.
                caps == null -> null
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                // Ethernet is reported under the same "wifi" label as Wi-Fi.
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "wifi"
                // Cellular transport, or a metered network that matched neither case above,
                // reports "cellular"; every other network falls back to "wifi".
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        cm?.isActiveNetworkMetered == true -> "cellular"
                else -> "wifi"
            }
        } catch (_: Throwable) {
            // Any exception from the connectivity service also drops the report.
            null
        } ?: return

        // message is cut to 255 characters and detail to 1024; a blank playFrom is sent as null;
        // linkState goes into scene.
        val dto = PlayFailureItemDto(
            stage = summary.stage,
            code = summary.code,
            message = summary.message.take(255),
            vodId = summary.vodId,
            ep = summary.ep,
            detail = summary.detail.take(1024),
            playFrom = summary.playFrom?.takeIf { it.isNotBlank() },
            urlHost = summary.urlHost,
            phase = summary.phase.value,
            kernels = summary.kernels,
            recoveredBy = summary.recovered.value,
            network = networkType,
            category = summary.category.value,
            scene = linkState
        )
        enqueue(dto)
    }

    /**
     * 串行批量发送队列：每轮取队头最多 [BATCH_SIZE] 条发送，成功后从队头剔除；
     * 发送失败、队列排空或本轮不足一批时结束。
     */
    private suspend fun drainQueue() {
        // The lock is held for the whole loop, not once per batch.
        sendMutex.withLock {
            while (true) {
                // The queue is reloaded every round so that items appended since the last round
                // are included.
                val queue = loadQueue()
                if (queue.isEmpty()) break

                val batch = queue.take(BATCH_SIZE)
                // An exception from the provider or the call counts as a failed send, as does a
                // response whose isSuccess is false. In both cases the batch stays queued for the
                // next drain.
                val sent = runCatching {
                    apiProvider.get().reportPlayFailure(
                        PlayFailureBatchDto(items = batch)
                    ).isSuccess
                }.getOrDefault(false)
                if (!sent) break

                // Dropping from the head is correct because enqueue only ever appends at the tail.
                editQueue { current -> current.drop(batch.size) }

                // A short batch means the queue held fewer than BATCH_SIZE items: 45 items go out
                // as 20, 20, then 5, and the loop stops.
                if (batch.size < BATCH_SIZE) break
            }
        }
    }

    private fun parseQueue(json: String?): List<PlayFailureItemDto> {
        if (json.isNullOrBlank()) return emptyList()
        // Malformed JSON gives an empty list, so the next editQueue overwrites the stored string.
        return runCatching { adapter.fromJson(json) }.getOrNull().orEmpty()
    }

    private suspend fun loadQueue(): List<PlayFailureItemDto> {
        return runCatching<List<PlayFailureItemDto>> {
            val prefs = context.playFailureReportDataStore.data.first()
            parseQueue(prefs[PLAY_FAILURE_QUEUE_KEY])
        }.getOrElse { emptyList() }
    }

    /** 读出当前队列，按 [transform] 变换后写回；失败时静默忽略。 */
    private suspend fun editQueue(transform: (List<PlayFailureItemDto>) -> List<PlayFailureItemDto>) {
        // An error during the edit is discarded, and the stored queue keeps its previous value.
        runCatching {
            // DataStore runs this read-modify-write atomically, so transform always sees the
            // latest stored queue.
            context.playFailureReportDataStore.edit { prefs ->
                val current = parseQueue(prefs[PLAY_FAILURE_QUEUE_KEY])
                prefs[PLAY_FAILURE_QUEUE_KEY] = adapter.toJson(transform(current))
            }
        }
    }

    private companion object {
        val PLAY_FAILURE_QUEUE_KEY = stringPreferencesKey("queue")

        /** 单批最多条数。 */
        const val BATCH_SIZE = 20
    }
}
