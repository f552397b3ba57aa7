/*
 * Drives the network callbacks the app registered with ConnectivityManager at startup, reached
 * through Robolectric's shadow, and checks NetworkStateHolder and NetworkMonitor.receivedData. A
 * collector on an unconfined scope records each recovery emission as it happens. The teardown
 * cancels that collector and sets connected back to true, so later tests start online.
 */
package app.net

import android.net.ConnectivityManager
import app.reward.NetworkMonitor
import com.pelrarix.bwandroidvideo.App
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/** The app follows the default network from its start: a lost network reads offline, a regained one wakes the recovery listeners once. */
@RunWith(RobolectricTestRunner::class)
class NetworkAvailabilityCallbackTest {
    /**
     * Unconfined runs the collector inline with each callback, so an emission is in regained
     * before the next assertion.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        scope.coroutineContext[kotlinx.coroutines.Job]?.cancel()
        NetworkStateHolder.connected = true
    }

    @Test
    fun aRegainedNetworkWakesTheRecoveryListenersOnce() {
        val app = RuntimeEnvironment.getApplication() as App
        val manager = app.getSystemService(ConnectivityManager::class.java)
        // What the system tells the callbacks the app registered at its start.
        val callbacks = shadowOf(manager).networkCallbacks
        // A fake Network with id 100; the same object is lost and then regained.
        val network = ShadowNetwork.newInstance(100)
        val regained = CopyOnWriteArrayList<Boolean>()
        scope.launch { NetworkMonitor.receivedData.collect { regained += it } }

        callbacks.forEach { it.onLost(network) }
        assertFalse(NetworkStateHolder.isOnline)
        callbacks.forEach { it.onAvailable(network) }
        // A second onAvailable with no loss in between must not emit again.
        callbacks.forEach { it.onAvailable(network) }
        assertTrue(NetworkStateHolder.isOnline)
        assertEquals(listOf(true), regained)
    }
}
