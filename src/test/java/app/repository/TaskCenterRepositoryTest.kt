/*
 * Exercises TaskCenterRepository through a proxied ApiService that logs every method name. It
 * answers taskCenter with an empty page and taskCheckIn with 5 earned coins; any other call
 * throws. The log shows how many requests each sequence of repository calls makes. The check-in
 * test shows the request is sent even though its result cannot be applied without a loaded page.
 */
package app.repository

import app.device.OemVendors
import app.device.SystemPropertyReader
import app.di.ServiceProvider
import app.net.DeviceInfo2
import com.pelrarix.bwandroidvideo.core.model.taskcenter.TaskCenterError
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskCenterPageDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskEarnedCoinsDto
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The task-center page: cached unless a refresh is forced; a check-in needs a loaded page. */
@RunWith(RobolectricTestRunner::class)
class TaskCenterRepositoryTest {
    private val calls = mutableListOf<String>()

    private val repo by lazy {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
            calls += method.name
            when (method.name) {
                "taskCenter" -> ApiResponse(1, null, TaskCenterPageDto())
                "taskCheckIn" -> ApiResponse(1, null, TaskEarnedCoinsDto(earnedCoins = 5))
                else -> error(method.name)
            }
        } as ApiService
        val context = RuntimeEnvironment.getApplication()
        TaskCenterRepository(api, ServiceProvider(context, Moshi.Builder().build()), DeviceInfo2(context, OemVendors(context, SystemPropertyReader())))
    }

    @Test
    fun pageIsCachedUntilARefreshIsForced() = runBlocking {
        // With false, calls after the first load are answered from the cached page: the second
        // call returns the very same instance and sends no request.
        val first = repo.setTaskEnabled(false).getOrThrow()
        assertSame(first, repo.setTaskEnabled(false).getOrThrow())
        // true forces a new taskCenter request, the second one in the log.
        repo.setTaskEnabled(true).getOrThrow()
        assertEquals(listOf("taskCenter", "taskCenter"), calls)
    }

    @Test
    fun checkInBeforeThePageLoadsFails() = runBlocking {
        // No page was loaded first, so checkIn has no cached page to update.
        val error = repo.checkIn().exceptionOrNull()
        // The server call was made; only the local page update is missing.
        assertEquals(listOf("taskCheckIn"), calls)
        // The error must be the DataNotLoaded object itself, compared by identity.
        assertSame(TaskCenterError.DataNotLoaded, error)
    }
}
