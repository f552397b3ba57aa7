/*
 * Drives TaskMallPresenter through SafeApiRepo over a proxy ApiService that allows only mallItems.
 * The category "vip" fails with "mall closed". Other categories return two items on page 1 and one
 * item on every later page, with a total of 3. The view counts renderLoadMore calls, and settle
 * waits until that count reaches two per finished page load. requests records the category and
 * page of each call.
 */
package app.taskcenter2

import android.os.Looper
import app.common.state.LoadState
import app.repository.SafeApiRepo
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC.SingletonCImpl
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallCategory
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallItem
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.MallItemDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.MallItemPageDto
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall.TaskMallContract
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The points mall: items paged per category up to the server's total, a category switch reloads, a failed first page shows the error page. */
@RunWith(RobolectricTestRunner::class)
class TaskMallPresenterTest {
    private val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as SingletonCImpl
    private val requests = mutableListOf<String>()
    private var items: List<MallItem> = emptyList()
    private val errors = mutableListOf<String>()
    private var footers = 0

    private val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, args ->
        check(m.name == "mallItems") { m.name }
        // The first argument is the category and the second is the page number.
        val (category, page) = args[0] as String to args[1] as Int
        synchronized(requests) { requests += "$category $page" }
        if (category == "vip") ApiResponse(0, "mall closed", null)
        else ApiResponse(1, null, MallItemPageDto(List(if (page == 1) 2 else 1) { MallItemDto(id = "$page-$it", cost = 10) }, total = 3, page = page))
    } as ApiService

    private val presenter = TaskMallPresenter(SafeApiRepo(api, component.serviceProviderFactoryProvider.get())).apply {
        attach(object : TaskMallContract.View {
            override fun renderBalance(coins: Int) {}
            override fun renderCategory(category: MallCategory) {}
            override fun renderItems(items: List<MallItem>) { this@TaskMallPresenterTest.items = items }
            override fun renderLoadMore(state: LoadState) { footers++ }
            override fun showEmpty(show: Boolean) {}
            override fun showLoading() {}
            override fun hideLoading() {}
            override fun showError(message: String) { errors += message }
            override fun showLoadError(show: Boolean, message: String) { if (show) errors += "page: $message" }
            override fun openDetail(itemId: String) {}
            override fun openHistory() {}
        })
    }

    /** Each page load renders the footer once when it starts and once when it ends. */
    private fun settle(count: Int) {
        // Tries up to 300 rounds about 10 ms apart, roughly 3 s, then fails with the requests made
        // so far.
        repeat(300) { shadowOf(Looper.getMainLooper()).idle(); if (footers == 2 * count) return; Thread.sleep(10) }
        error("not settled: $requests")
    }

    @Test
    fun pagesFollowTheTotalAndACategorySwitchReloads() {
        // One finished load means two footer renders.
        presenter.load(); settle(1)
        presenter.onLoadMore(); settle(2)
        assertEquals(listOf("1-0", "1-1", "2-0"), items.map { it.id })
        // All 3 of the 3 items are already loaded, so no request is expected: the footer count
        // stays at 2, and requests shows no "hot 3".
        presenter.onLoadMore(); settle(2)

        // The "vip" load is the third page load; its failed first page empties the items and shows
        // the error page.
        presenter.onCategorySelected(MallCategory.VIP); settle(3)

        // The default category sends "hot" requests first, and "vip" restarts from page 1.
        assertEquals(listOf("hot 1", "hot 2", "vip 1"), requests)
        assertEquals(emptyList<MallItem>(), items)
        // The failed first page reaches showLoadError only; showError is never called.
        assertEquals(listOf("page: mall closed"), errors)
    }
}
