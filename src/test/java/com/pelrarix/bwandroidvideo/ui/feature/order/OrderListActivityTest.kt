/*
 * Runs OrderListActivity against a proxy ApiService that answers vipOrderList with the list each
 * test gives it. With two orders, the test lays out the whole window so the rows bind, checks the
 * package text, and checks that a long press on the order number copies it to the clipboard only
 * when the order has one. With no orders it expects the empty state and a hidden progress view.
 */
package com.pelrarix.bwandroidvideo.ui.feature.order

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.order.VipOrderDto
import dagger.internal.Provider
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The order history: the server's orders are listed, a long press copies an order number; no orders shows the empty state. */
@RunWith(RobolectricTestRunner::class)
class OrderListActivityTest {

    /**
     * Installs the proxy on the Hilt component before building the activity, so its first load
     * already uses the given orders.
     */
    private fun screen(orders: List<VipOrderDto>): OrderListActivity {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
            if (method.name == "vipOrderList") ApiResponse(1, null, orders) else throw IOException("offline")
        } as ApiService
        val app = RuntimeEnvironment.getApplication() as App
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).apiServiceProvider = Provider { api }
        return Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
    }

    /**
     * Polls up to 500 times at 20 ms, about 10 seconds, and returns quietly on timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun ordersAreListedAndALongPressCopiesTheOrderNumber() {
        // The second order has a null orderNo, which is how the long press is shown to copy
        // nothing.
        val activity = screen(listOf(
            VipOrderDto(id = 1, orderNo = "NO123", packageName = "Monthly", payChannel = "alipay", payPrice = "9.9", status = 1),
            VipOrderDto(id = 2, orderNo = null, packageName = "Yearly")))
        val list = activity.binding.orderList
        idleUntil { list.adapter!!.itemCount == 2 }
        // The page is laid out whole: the rows show only where the list gets the page's height.
        val root = activity.window.decorView
        // Measuring the decor view rather than the list alone lets the list take its height from
        // the page layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        assertEquals(2, list.adapter!!.itemCount)
        assertFalse(activity.binding.orderEmpty.visibility == View.VISIBLE)
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        assertEquals("Monthly", row(0).findViewById<TextView>(R.id.order_package).text.toString())

        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The order matters: the null-number row is pressed first while the clipboard is still
        // empty. Its long press is reported as handled (true) but leaves no clip.
        assertTrue(row(1).findViewById<View>(R.id.order_no).performLongClick())
        assertFalse(clipboard.hasPrimaryClip())
        row(0).findViewById<View>(R.id.order_no).performLongClick()
        // The first row's press puts "NO123" in as the text of the clip's first item.
        assertEquals("NO123", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun noOrdersShowTheEmptyState() {
        val activity = screen(emptyList())
        idleUntil { activity.binding.orderEmpty.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.binding.orderEmpty.visibility)
        // A hidden progress view alongside the empty state shows the load finished rather than
        // still running.
        assertEquals(View.GONE, activity.binding.orderProgress.visibility)
    }
}
