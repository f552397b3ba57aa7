/*
 * Tests the mall redeem flow against an ApiService proxy set by serve(). mallItemDetail returns a
 * fixed item, mallRedeem records its item id and request in redeems and returns answer, and any
 * other call throws IOException. redeem() waits for the item to load, taps redeem, confirms the
 * dialog, then waits for a new request and for the button to be enabled again. The tests then read
 * the activity's result, or pass it back to the mall activity.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.MallItemDetailDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.MallRedeemRequest
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.RedeemResultDto
import dagger.internal.Provider
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Redeeming a mall item: confirmed, it is paid in coins and the new balance goes back; a refusal leaves no result. */
@RunWith(RobolectricTestRunner::class)
class TaskRedeemDetailActivityTest {
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * Every mallRedeem call as (item id, request), in call order.
     */
    private val redeems = mutableListOf<Pair<String, MallRedeemRequest>>()
    /**
     * What mallRedeem returns. The default carries the new balance 30. The refusal test swaps in
     * code 0 with a message before opening.
     */
    private var answer: ApiResponse<RedeemResultDto> = ApiResponse(1, null, RedeemResultDto("frame", true, 30))

    private fun open(): TaskRedeemDetailActivity {
        serve()
        // Opened for item "frame" with a starting balance of 50 coins. The redeem answer's 30 is
        // what must come back.
        val intent = Intent(app, TaskRedeemDetailActivity::class.java).putExtra("extra_item_id", "frame").putExtra("extra_coins", 50)
        return Robolectric.buildActivity(TaskRedeemDetailActivity::class.java, intent).setup().get()
    }

    private fun serve() {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, args ->
            when (m.name) {
                "mallItemDetail" -> ApiResponse(1, null, MallItemDetailDto(id = "frame", name = "Gold frame", cost = 20, stock = 5))
                "mallRedeem" -> { redeems += args[0] as String to args[1] as MallRedeemRequest; answer }
                else -> throw IOException("offline")
            }
        } as ApiService
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).apiServiceProvider = Provider { api }
    }

    private fun redeem(activity: TaskRedeemDetailActivity) {
        // Waits until the item name is bound, since the redeem tap only makes sense after the
        // detail load. return@repeat ends just that round.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (activity.binding.tcRdName.text.isNotEmpty()) return@repeat; Thread.sleep(20) }
        activity.binding.tcRdRedeem.performClick()
        // The redeem tap opens a confirm dialog, and its btnConfirm is what sends the request.
        ShadowDialog.getLatestDialog().findViewById<View>(com.pelrarix.bwandroidvideo.R.id.btnConfirm).performClick()
        val before = redeems.size
        // Here return leaves redeem() itself. It waits for redeems to grow past the count taken
        // after the confirm and for the redeem button to be enabled again.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (redeems.size > before && activity.binding.tcRdRedeem.isEnabled) return; Thread.sleep(20) }
    }

    @Test
    fun confirmedRedeemPaysInCoinsAndHandsBackTheBalance() {
        val activity = open()
        redeem(activity)
        // Exactly one redeem, for "frame", paid with "coins".
        assertEquals(listOf("frame" to MallRedeemRequest("coins")), redeems)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(30, shadowOf(activity).resultIntent.getIntExtra("extra_new_balance", 0))
    }

    /** TC-05: the mall opens the item's page with its balance and shows the balance the redeem hands back. */
    @Test
    fun mallShowsTheBalanceTheRedeemHandsBack() {
        // Only serve() is called, because the mall builds its own activity instead of going
        // through open().
        serve()
        val mall = Robolectric.buildActivity(TaskMallActivity::class.java, Intent(app, TaskMallActivity::class.java).putExtra("extra_coins", 50)).setup().get()
        // Tapping an item starts the detail page for a result. Its intent is reused to build the
        // detail activity, so the detail page gets the id and balance the mall passed.
        mall.presenter.onItemTapped("frame")
        val started = shadowOf(mall).nextStartedActivityForResult
        val detail = Robolectric.buildActivity(TaskRedeemDetailActivity::class.java, started.intent).setup().get()
        redeem(detail)
        // Hands the detail page's result code and intent back to the mall, then idles so the mall
        // applies them. The balance shown changes from 50 to "30".
        shadowOf(mall).receiveResult(started.intent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("30", mall.binding.tcMBalance.text.toString())
    }

    @Test
    fun refusedRedeemSetsNoResult() {
        // Code 0 with a message. The request is still sent once, but no RESULT_OK is set, so the
        // result stays RESULT_CANCELED.
        answer = ApiResponse(0, "Not enough points", null)
        val activity = open()
        redeem(activity)
        assertEquals(1, redeems.size)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
