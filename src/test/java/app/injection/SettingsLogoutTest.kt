/*
 * Builds SettingsPresenter from the application's own singleton component, so it gets the same
 * dependencies the settings screen does. The view it is given records only login-state and logout
 * callbacks. A signed-in session is seeded into the session DataStore, then logout and
 * checkLoginState are called. After each step, settle runs the main looper and sleeps until the
 * expected callback has been recorded. The final checks read the login state and the token
 * straight from the component and the store.
 */
package app.injection

import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.datastore.sessionDataStore
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC.SingletonCImpl
import com.pelrarix.bwandroidvideo.ui.feature.settings.SettingsContract
import flow.continuation.LoginState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The settings page as ActivityCImpl builds it: signed-in state and logging out. */
@RunWith(RobolectricTestRunner::class)
class SettingsLogoutTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * This cast only works if the test application is App, with this singleton component.
     */
    private val component = (context as App).generatedComponent() as SingletonCImpl
    private val calls = mutableListOf<String>()

    private val presenter = SettingsPresenter(component.sessionStoreProvider.get(), component.authRepositoryProvider.get(),
        component.storageRepositoryProvider.get(), SingletonCImpl.getTellaToRepositoryProvider(component).get(),
        SingletonCImpl.getProvideRuleModeRepositoryProvider(component).get(), SingletonCImpl.getDetailLayoutDebugStoreProvider(component).get())

    private val view = object : SettingsContract.View {
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showError(message: String) {}
        override fun showStorageDetail(totalBytes: Long) {}
        override fun showLoginState(loggedIn: Boolean) { calls += "signedIn $loggedIn" }
        override fun onLogoutDone() { calls += "loggedOut" }
        override fun fillTellaToTestVodId(vodId: Long) {}
        override fun showDetailLayoutPreview(layoutId: String?) { calls += "preview $layoutId" }
        override fun showRuleModeDebug(activeIsRule: Boolean, next: app.rules.BackendMode) {}
    }

    /**
     * Runs up to 300 rounds of idling the main looper and sleeping 10 ms, about three seconds in
     * all. If the condition never holds, it fails with the recorded calls.
     */
    private fun settle(until: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
        error("not settled: $calls")
    }

    @Test
    fun loggingOutClearsTheStoredSessionAndThePageShowsSignedOut() {
        val session = component.sessionStoreProvider.get()
        // Writes a signed-in session (user 42, token "t0") through the store's own keys.
        runBlocking { context.sessionDataStore.edit { it[session.loggedInKey] = true; it[session.userIdKey] = 42L; it[session.tokenKey] = "t0" } }
        presenter.attach(view)
        // attach reports the current login state, so logging out waits until the seeded signed-in
        // state has been shown.
        settle { "signedIn true" in calls }

        presenter.logout()
        settle { "loggedOut" in calls }
        presenter.checkLoginState()
        // The last call must be the signed-out one, because "signedIn true" is already in the list
        // from attach.
        settle { calls.last() == "signedIn false" }

        val login: LoginState = component.loginStateProviderImplProvider.get()
        assertFalse(runBlocking { login.isLoggedIn() })
        // The token itself is removed, and not only the logged-in flag.
        assertNull(runBlocking { context.sessionDataStore.data.first()[session.tokenKey] })
    }
}
