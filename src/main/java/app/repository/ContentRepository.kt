package app.repository

import android.util.Log
import app.comingsoon.Category
import app.comingsoon.ComingSoonPage
import app.comingsoon.ReserveResult
import app.datastore.UserPrefsStore
import app.di.ServiceProvider
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.mycollection.ReservationToggleRequest
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Wraps network calls in Result and runs them on Dispatchers.IO so callers can call from the main
 * thread.
 */
class ContentRepository @Inject constructor(
    mock: ServiceProvider,
    val api: ApiService,
    private val sessionStore: UserPrefsStore,
) {

    @JvmName("queryPage")
    suspend fun queryPage(
        status: Int,
        st: Int,
        page: Int,
    ): Result<ComingSoonPage> = withContext(Dispatchers.IO) {
        ReservationByTypeFetcher(this@ContentRepository, status, st, page)
    }

    suspend fun loadSession(): Result<List<Category>> = withContext(Dispatchers.IO) {
        fetchTypes()
    }

    /** The coming-soon category tabs. */
    suspend fun getComingSoonVideos(): Result<List<Category>> = loadSession()

    /** One page of a coming-soon category, 20 items a page as the paging helpers request. */
    suspend fun getComingSoonByCategory(categoryId: Int, page: Int): Result<ComingSoonPage> =
        queryPage(categoryId, page, 20)

    /** Reserves or cancels, giving the server's new reservation count. */
    suspend fun reserveComingSoon(videoId: Long, reserve: Boolean): Result<String?> =
        toggleReservation(videoId, reserve).map { it.serverTotal }

    /** Reserves or cancels, giving the server's resulting reservation state. */
    suspend fun toggleReserve(videoId: Long, reserve: Boolean): Result<Boolean> =
        toggleReservation(videoId, reserve).map { it.isReserved }

    /** True if the session store currently holds a value. */
    suspend fun hasStoredSession(): Boolean = sessionStore.quaternaryUserFlow.first() != null

    /**
     * Reserves or cancels a coming-soon item. An unsuccessful response or one
     * without data fails with [ServerErrorException].
     */
    suspend fun toggleReservation(
        id: Long,
        reserve: Boolean,
    ): Result<ReserveResult> = withContext(Dispatchers.IO) {
        runCatching {
            val action = if (reserve) "reserve" else "cancel"
            // The request takes an Int, so id is expected to fit in Int range.
            val resp = api.reservationToggle(
                ReservationToggleRequest(videoId = id.toInt(), action = action),
            )
            // Read into a local so the null check below smart-casts data.
            val data = resp.data
            if (!resp.isSuccess || data == null) {
                throw ServerErrorException(resp.msg ?: "reservation toggle failed")
            }
            ReserveResult(
                isReserved = data.reservationStatus == 1,
                serverTotal = data.reservationCount,
            )
        }.onFailure {
            Log.w("ComingSoonRepo", "toggleReservation($id,$reserve) 失败: ${it.message}")
        }
    }
}
