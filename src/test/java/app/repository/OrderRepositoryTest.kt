/*
 * Runs OrderRepository.loadOrders against a Proxy ApiService that answers only vipOrderList with a
 * canned response. The cases show how each order's dateEpochSec and status are chosen from the
 * DTO's fields, including missing and unreadable ones.
 */
package app.repository

import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.model.order.VipOrderStatus
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.order.VipOrderDto
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The membership order history: orders dated by pay time, else by their UTC creation time. */
@RunWith(RobolectricTestRunner::class)
class OrderRepositoryTest {
    private fun repository(answer: ApiResponse<List<VipOrderDto>>) = OrderRepository(
        ServiceProvider(RuntimeEnvironment.getApplication(), Moshi.Builder().build()),
        Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
            check(method.name == "vipOrderList") { method.name }
            answer
        } as ApiService,
    )

    @Test
    fun ordersAreDatedByPayTimeThenCreationTime() = runBlocking {
        // Order 1 has a pay time, which wins over its creation string. Order 2 has only an
        // ISO-8601 UTC string with milliseconds. Order 3's createdAt cannot be parsed and it has
        // no status.
        val orders = repository(ApiResponse(1, null, listOf(
            VipOrderDto(id = 1, payTime = 1_700_000_000L, createdAt = "2020-01-01T00:00:00Z", status = 1),
            VipOrderDto(id = 2, createdAt = "2024-01-02T03:04:05.678Z", status = 9),
            VipOrderDto(id = 3, createdAt = "yesterday"),
        ))).loadOrders().getOrThrow()

        // 2024-01-02T03:04:05.678Z is 1_704_164_645 seconds, with the milliseconds dropped. The
        // unparseable string gives 0.
        assertEquals(listOf(1_700_000_000L, 1_704_164_645L, 0L), orders.map { it.dateEpochSec })
        // Status 1 maps to PAID; 9 and a missing status both map to PENDING.
        assertEquals(listOf(VipOrderStatus.PAID, VipOrderStatus.PENDING, VipOrderStatus.PENDING), orders.map { it.status })
    }

    @Test
    fun emptyDataIsNoOrdersAndRefusalFails() = runBlocking {
        // Success with null data is an empty list, not a failure.
        assertEquals(emptyList<Any>(), repository(ApiResponse(1, null, null)).loadOrders().getOrThrow())
        // A refusal fails with the server's msg as the error message.
        assertEquals("login first", repository(ApiResponse(0, "login first", null)).loadOrders().exceptionOrNull()?.message)
    }
}
