/*
 * Drives the membership screen under Robolectric with a fake ApiService made by a dynamic proxy,
 * which is put into the app's Hilt singleton component before the activity is built. A local
 * online flag decides whether the proxy answers vipPlans or throws IOException, so one test can
 * pass from a failed first load to a successful retry. The session store is cleared first so that
 * the pay button sees a signed-out user. Between steps the main looper is idled and polled until
 * the expected view state appears.
 */
package com.pelrarix.bwandroidvideo.ui.feature.membership

import android.os.Looper
import android.view.View
import androidx.datastore.preferences.core.edit
import app.datastore.sessionDataStore
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.membership.VipLevelDto
import com.pelrarix.bwandroidvideo.data.dto.membership.VipPackageDto
import com.pelrarix.bwandroidvideo.data.dto.membership.VipPlanDto
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity
import dagger.internal.Provider
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The membership screen: a failed plan load shows the error state, retry lists the plans, and paying while signed out opens login. */
@RunWith(RobolectricTestRunner::class)
class MembershipActivityTest {

    /**
     * Polls at most 500 times, idling the main looper and then sleeping 20 ms, so it waits about
     * 10 seconds at most; on timeout it returns quietly and the following assertEquals reports the
     * failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun failedLoadRetriesIntoThePlansAndPayingSignedOutOpensLogin() {
        var online = false
        val plans = listOf(VipPlanDto(VipLevelDto(id = 1, name = "Silver"),
            listOf(VipPackageDto(id = 11, vipLevelId = 1, price = "9.9"), VipPackageDto(id = 12, vipLevelId = 1, price = "19.9"))))
        // Every ApiService call goes through this handler: a vipPlans call while online gets a
        // success with the plan list, and any other call throws IOException, which the screen
        // receives as a failed load.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
            if (online && method.name == "vipPlans") ApiResponse(1, null, plans) else throw IOException("offline")
        } as ApiService
        val app = RuntimeEnvironment.getApplication() as App
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).apiServiceProvider = Provider { api }
        // An empty session store is what makes the later pay tap count as signed out.
        runBlocking { app.sessionDataStore.edit { it.clear() } }

        val activity = Robolectric.buildActivity(MembershipActivity::class.java).setup().get()
        val b = activity.binding
        idleUntil { b.membershipError.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, b.membershipError.visibility)

        // The handler reads online on each call, so only requests made after this line succeed.
        online = true
        b.membershipError.onRetry!!.invoke()
        // The single plan carries two packages (ids 11 and 12), and an item count of 2 matches
        // them.
        idleUntil { b.membershipPackages.planAdapter.itemCount == 2 }
        assertEquals(2, b.membershipPackages.planAdapter.itemCount)
        assertEquals(View.GONE, b.membershipError.visibility)

        // Login is expected as a for-result launch, so the test peeks startedActivityForResult and
        // not plain started activities.
        b.membershipPay.binding.payButton.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertEquals(LoginActivity::class.java.name,
            shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }
}
