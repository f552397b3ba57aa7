/*
 * Replaces the app's history remote with a proxy ApiService that records every method name and
 * fails with IOException. It then signs a user in through the session DataStore and saves one
 * progress sample. The test waits for the sign-in sync to reach its pull, clears the record, and
 * moves the process lifecycle to STARTED; a foreground upload attempt must then show up. Every
 * call throws, so the test checks only that an upload is tried, not that it succeeds.
 */
package app.history.sync

import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.datastore.sessionDataStore
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.SingletonProvider
import com.pelrarix.bwandroidvideo.core.network.ApiService
import dagger.internal.Provider
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** App's history sync: each time the app comes to the foreground, the signed-in user's unsent progress goes to the server. */
@RunWith(RobolectricTestRunner::class)
class HistoryForegroundSyncTest {
    /**
     * Written from sync coroutines while the test thread reads it, hence a copy-on-write list.
     */
    private val calls = CopyOnWriteArrayList<String>()

    /**
     * Polls up to 500 times with 20 ms sleeps, about 10 s in all, draining the main looper each
     * time. It returns quietly on timeout, so callers assert afterwards.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Clears the signed-in flag and the user id so the next test starts signed out.
     */
    @After
    fun signOut() = runBlocking<Unit> { RuntimeEnvironment.getApplication().sessionDataStore.edit { it.clear() } }

    @Test
    fun comingToTheForegroundSendsPendingHistory() {
        val app = RuntimeEnvironment.getApplication() as App
        val component = app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
            calls += method.name
            throw IOException("offline")
        } as ApiService
        // Replaced before the sync manager is built, so the manager is wired to the failing proxy.
        component.historyRemoteApiProvider = Provider { HistoryRemoteSource(api) }
        runBlocking {
            // Sign-in is written before the save, so the sample is recorded while user 7 is signed
            // in.
            app.sessionDataStore.edit { it[app.sessionStore.loggedInKey] = true; it[app.sessionStore.userIdKey] = 7L }
            component.playbackHistoryRepositoryProvider.get().saveProgress(
                WatchHistorySample(1, "First", "", 0, "s", 0, "E1", 12, 30_000, 60_000))
        }
        // App's sync manager, built over the fake server; its sign-in sync ends with the pull.
        app.historySync = SingletonProvider<HistorySyncManager>(component, 184).get()
        idleUntil { "historyPull" in calls }
        // Clearing drops the calls made by the sign-in sync, so an upload seen after this can only
        // come from the foreground transition.
        calls.clear()

        val lifecycle = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // Passing through CREATED before STARTED gives the registry a real move into the started
        // state, which is what foreground observers react to.
        lifecycle.currentState = Lifecycle.State.CREATED
        lifecycle.currentState = Lifecycle.State.STARTED
        idleUntil { "historyUpload" in calls }
        assertTrue(calls.toString(), "historyUpload" in calls)
    }
}
