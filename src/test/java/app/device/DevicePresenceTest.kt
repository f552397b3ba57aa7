/*
 * Checks the app's presence observers. The App registers two observers on the process lifecycle.
 * LoginLifecycleObserver reports online on start, offline on stop, and activates the device when
 * the login state changes. A fake reporter logs each call into a synchronized list, since reports
 * may arrive from another thread, and waitFor polls that list.
 */
package app.device

import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.coroutines.continuations.PresenceReporter
import com.pelrarix.bwandroidvideo.App
import flow.continuation.LoginState
import java.util.Collections
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Device presence (and the reward-report sync beside it): the app's observers follow the process lifecycle, reports online and offline, and activates the device when the login changes. */
@RunWith(RobolectricTestRunner::class)
class DevicePresenceTest {
    private val calls = Collections.synchronizedList(mutableListOf<String>())
    private val reporter = object : PresenceReporter {
        override suspend fun reportOnline() = Result.success(Unit).also { calls += "online" }
        override suspend fun reportOffline() = Result.success(Unit).also { calls += "offline" }
        override suspend fun activatePresence() = Result.success(Unit).also { calls += "activate" }
    }
    /**
     * Backing state for the fake login; setting it drives both the suspend checks and the
     * isLoggedIn flow.
     */
    private val loggedIn = MutableStateFlow(false)
    private val login = object : LoginState {
        override suspend fun isLoggedIn() = loggedIn.value
        override val isLoggedIn get() = loggedIn
        override suspend fun checkLogin() = loggedIn.value
    }

    /**
     * Polls up to about 5 seconds (500 × 10 ms) for at least n calls, and returns without failing
     * on timeout.
     */
    private fun waitFor(n: Int) { repeat(500) { if (calls.size >= n) return; Thread.sleep(10) } }

    @Test
    fun theAppRegistersItsPresenceAndRewardSyncObserversWithTheProcessLifecycle() {
        val app = RuntimeEnvironment.getApplication() as App
        val lifecycle = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // Removing an unregistered observer leaves the count unchanged, so a drop of exactly two
        // proves both were registered.
        val before = lifecycle.observerCount
        lifecycle.removeObserver(app.devicePresence)
        lifecycle.removeObserver(app.rewardReports)
        assertEquals(before - 2, lifecycle.observerCount)
    }

    @Test
    fun reportsOnlineOfflineAndActivatesOnlyWhenTheLoginChanges() = runBlocking {
        val observer = LoginLifecycleObserver(reporter, login)
        val owner = ProcessLifecycleOwner.get()
        // Waiting for online before calling onStop keeps the order of the logged calls fixed.
        observer.onStart(owner)
        waitFor(1)
        observer.onStop(owner)
        waitFor(2)
        // Launched in runBlocking's scope, so it runs only while the test suspends in delay or
        // withTimeout.
        val collector = launch { loginStateCollector(observer) }
        delay(100)                     // the first value (logged out) is read and only noted
        loggedIn.value = true          // a change: the device activates
        // Fails after 2 seconds rather than hanging if activation never comes.
        withTimeout(2000) { while (calls.size < 3) delay(10) }
        // runBlocking waits for its children, so the collector must be cancelled for the test to
        // end.
        collector.cancel()
        assertEquals(listOf("online", "offline", "activate"), calls.toList())
    }
}
