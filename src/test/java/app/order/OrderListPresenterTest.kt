/*
 * Drives OrderListPresenter over an OrderRepository whose ApiService proxy answers vipOrderList
 * with the current answer. Every view call is recorded as a short string in calls, so each test
 * checks the exact order of view updates. load starts the presenter and pumps the main looper
 * until one more finishRefresh arrives.
 */
package app.order

import android.os.Looper
import app.repository.OrderRepository
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC.SingletonCImpl
import com.pelrarix.bwandroidvideo.core.model.order.VipOrder
import com.pelrarix.bwandroidvideo.core.model.order.VipOrderStatus
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.order.VipOrderDto
import com.pelrarix.bwandroidvideo.ui.feature.order.OrderListContract
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The order history page: orders with their paid date, the empty state, server refusals, the refresh header closed every time. */
@RunWith(RobolectricTestRunner::class)
class OrderListPresenterTest {
    private val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as SingletonCImpl
    /**
     * Code 1 with no list, which the refresh test shows the presenter treats as zero orders.
     */
    private var answer: ApiResponse<List<VipOrderDto>> = ApiResponse(1, null, null)
    private val calls = mutableListOf<String>()
    private var orders: List<VipOrder> = emptyList()

    private val presenter = OrderListPresenter(OrderRepository(component.serviceProviderFactoryProvider.get(),
        Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, _ ->
            check(m.name == "vipOrderList") { m.name }; answer
        } as ApiService)).apply {
        attach(object : OrderListContract.View {
            override fun showOrders(orders: List<VipOrder>) { this@OrderListPresenterTest.orders = orders; calls += "orders ${orders.size}" }
            override fun showFirstLoadProgress(show: Boolean) { calls += "progress $show" }
            override fun showEmpty(show: Boolean) { calls += "empty $show" }
            override fun showError(message: String) { calls += "error $message" }
            override fun finishRefresh() { calls += "done" }
            // Loading calls are not recorded, so calls holds only the page's own states.
            override fun showLoading() {}
            override fun hideLoading() {}
        })
    }

    private fun load(initial: Boolean) {
        // The done count to wait for is one more than before this load, so back-to-back loads each
        // wait for their own finish.
        val finished = calls.count { it == "done" } + 1
        presenter.load(initial)
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (calls.count { it == "done" } == finished) return
            Thread.sleep(10)
        }
    }

    @Test
    fun firstLoadShowsOrdersDatedByPaymentOrElseByCreation() {
        answer = ApiResponse(1, null, listOf(
            VipOrderDto(id = 1, payTime = 1_700_000_000L, status = 1, createdAt = "2020-01-01T00:00:00Z"),
            VipOrderDto(id = 2, createdAt = "2024-01-02T03:04:05.678Z"),
            VipOrderDto(id = 3, createdAt = "yesterday"),
        ))

        load(initial = true)

        // A first load wraps the result in progress on and off, three orders hide the empty state,
        // and finishRefresh comes last.
        assertEquals(listOf("progress true", "orders 3", "empty false", "progress false", "done"), calls)
        // Order 1 keeps its payTime. Order 2 has none, so its createdAt is parsed:
        // 2024-01-01T00:00:00Z is 1,704,067,200, plus 86,400 for one day and 11,045 for 03:04:05
        // gives 1,704,164,645, with the .678 dropped. Order 3's unparseable date gives 0.
        assertEquals(listOf(1_700_000_000L, 1_704_164_645L, 0L), orders.map { it.dateEpochSec })
        // Status 1 reads as PAID, and a missing status as PENDING.
        assertEquals(listOf(VipOrderStatus.PAID, VipOrderStatus.PENDING), orders.take(2).map { it.status })
    }

    @Test
    fun refreshShowsTheEmptyStateOrTheServerMessage() {
        load(initial = false)
        answer = ApiResponse(0, "please sign in", null)
        load(initial = false)

        // A refresh shows no progress. A refusal reports the server message without showing
        // orders, and finishRefresh still follows each load.
        assertEquals(listOf("orders 0", "empty true", "done", "error please sign in", "done"), calls)
    }
}
