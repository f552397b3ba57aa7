/*
 * Checks that a "share.done" broadcast to ShareCompletionReceiver makes the app's singleton login
 * sync controller send one task share report, but only while the session store marks the user as
 * logged in. ApiService is replaced in the component by a dynamic proxy that records
 * taskShareReport's first argument and throws on any other method. The session DataStore is
 * cleared before and after each test.
 */
package com.pelrarix.bwandroidvideo.core.share

import android.content.Intent
import androidx.datastore.preferences.core.edit
import app.datastore.UserPrefsStore
import app.datastore.sessionDataStore
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import java.lang.reflect.Proxy
import dagger.internal.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A finished share reaches the task-center share report through the app's singleton controller; the ApiService is the only fake. */
@RunWith(RobolectricTestRunner::class)
class ShareCompletionReceiverTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val component = app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
    private val reports = mutableListOf<String?>()

    @Before
    fun answerAtTheServerEdge() {
        // Only taskShareReport is answered. Any other ApiService call on this path throws
        // UnsupportedOperationException and fails the test.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            if (method.name != "taskShareReport") throw UnsupportedOperationException(method.name)
            reports += args[0] as String?
            ApiResponse(1, "ok", null)
        } as ApiService
        // Later lookups through the component's apiServiceProvider get the proxy instead of the
        // real Retrofit service.
        component.apiServiceProvider = Provider { api }
    }

    @Before
    @After
    fun signOut() = runBlocking<Unit> { app.sessionDataStore.edit { it.clear() } }

    private fun receiveShareDone() {
        ShareCompletionReceiver().onReceive(app, Intent("share.done"))
        val controller = component.loginSyncObserverProvider.get()
        // The report runs in a coroutine of the controller's scope, not inside onReceive. Joining
        // every child job of that scope waits for it, so `reports` is final before the test
        // asserts.
        runBlocking { controller.scope.coroutineContext[Job]!!.children.toList().joinAll() }
    }

    @Test
    fun shareIsReportedOncePerBroadcastForASignedInUserOnly() {
        receiveShareDone()
        // Signed out, a broadcast sends no report.
        assertEquals(0, reports.size)

        runBlocking<Unit> { app.sessionDataStore.edit { it[UserPrefsStore(app).loggedInKey] = true } }
        receiveShareDone()
        receiveShareDone()

        // Two broadcasts after sign-in give exactly two reports, one per broadcast, with no
        // merging of repeats.
        assertEquals(2, reports.size)
    }
}
