/*
 * Runs HistoryUploader over a real in-memory Room database and an ApiService proxy that accepts
 * only historyUpload. The proxy records each request batch and replies through the swappable
 * answer function. By default, that function maps each item's localId to remote id 1000 plus its
 * position in the batch. Tests seed rows with pendingSync set, run the upload, then read the DAO
 * to see which rows got remote ids and which are still pending.
 */
package app.history.sync

import androidx.room.Room
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.core.storage.db.AppDatabase
import com.pelrarix.bwandroidvideo.data.dto.history.HistoryUploadMappingDto
import com.pelrarix.bwandroidvideo.data.dto.history.HistoryUploadRequestDto
import com.pelrarix.bwandroidvideo.data.dto.history.HistoryUploadResponseDto
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Pending history rows go to the server in batches and take the remote ids it hands back. */
@RunWith(RobolectricTestRunner::class)
class HistoryUploaderTest {
    /**
     * In-memory, so each test instance starts with an empty database; close() releases it after
     * the test.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.playbackHistoryDao()
    private val batches = mutableListOf<HistoryUploadRequestDto>()
    /**
     * Default reply with code 1: item i of a batch gets remote id 1000 + i, so the first row of
     * each batch gets 1000.
     */
    private var answer: (HistoryUploadRequestDto) -> ApiResponse<HistoryUploadResponseDto> = { req ->
        ApiResponse(1, null, HistoryUploadResponseDto(req.items.mapIndexed { i, it -> HistoryUploadMappingDto(it.localId, 1000L + i) }))
    }
    private val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
        check(method.name == "historyUpload") { method.name }
        val req = args[0] as HistoryUploadRequestDto
        batches += req
        answer(req)
    } as ApiService
    private val uploader = HistoryUploader(HistoryRemoteSource(api), dao)

    @After
    fun close() = db.close()

    @Test
    fun pendingRowsGoInBatchesOfFiftyInSecondsAndTakeTheirRemoteIds() = runBlocking {
        // 51 pending rows at 1_500 ms and 90_500 + i ms. With batches of fifty, this makes one
        // full batch and one batch of a single row.
        for (i in 0 until 51) dao.upsert(historyRow("r$i", "user:1", videoId = i.toLong(), updatedAt = 90_500L + i, positionMs = 1_500, pendingSync = true))
        // Not pending, so it must not be sent.
        dao.upsert(historyRow("done", "user:1", videoId = 99, updatedAt = 1))

        assertTrue(uploader.uploadPending("user:1"))

        assertEquals(listOf(50, 1), batches.map { it.items.size })
        val first = batches[0].items[0]
        assertEquals("r0", first.localId)
        // Milliseconds become seconds: 1_500 gives 1.5 and 90_500 gives 90.5.
        assertEquals(1.5, first.positionSeconds, 0.0)
        assertEquals(90.5, first.updatedAt, 0.0)
        // r0 is item 0 of the first batch, so it takes 1000, stored as text.
        assertEquals("1000", dao.getById("r0")!!.remoteId)
        assertEquals(emptyList<Any>(), dao.getPendingOperations("user:1"))
    }

    @Test
    fun aRefusedBatchStopsTheUploadAndKeepsRowsPending() = runBlocking {
        dao.upsert(historyRow("r1", "user:1", videoId = 1, updatedAt = 10, pendingSync = true))
        // Code 0 with no data stands for a refused batch.
        answer = { ApiResponse(0, "busy", null) }

        assertFalse(uploader.uploadPending("user:1"))
        assertEquals(listOf("r1"), dao.getPendingOperations("user:1").map { it.id })
    }
}
