/*
 * Attaches an AccountInfoPresenter to the app's real session store and records each
 * AccountInfoUiState it shows. open() idles the main looper until the first state arrives. The
 * test opens once signed out, then writes the logged-in flag, nickname and username under the
 * store's own keys and opens again. The store is cleared after the test because it persists across
 * tests in the JVM.
 */
package app.account

import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.datastore.sessionDataStore
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC.SingletonCImpl
import com.pelrarix.bwandroidvideo.ui.feature.settings.account.AccountInfoContract
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The account page shows the stored nickname and account name, or nothing when signed out. */
@RunWith(RobolectricTestRunner::class)
class AccountInfoPresenterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val session = ((context as App).generatedComponent() as SingletonCImpl).sessionStoreProvider.get()
    private val shown = mutableListOf<AccountInfoUiState>()

    private fun open() {
        AccountInfoPresenter(session).attach(object : AccountInfoContract.View {
            override fun showLoading() {}
            override fun hideLoading() {}
            override fun showAccountInfo(state: AccountInfoUiState) { shown += state }
            override fun showError(message: String) {}
        })
        // At most 300 rounds of idle and 10 ms sleep; if no state arrives it returns quietly, and
        // the single() assertion then fails.
        repeat(300) { shadowOf(Looper.getMainLooper()).idle(); if (shown.isNotEmpty()) return; Thread.sleep(10) }
    }

    // The session store outlives a test in this JVM: the test starts and ends signed out.
    @After
    fun signOut() = runBlocking { context.sessionDataStore.edit { it.clear() }; Unit }

    @Test
    fun signedInShowsNicknameAndAccountSignedOutShowsNone() {
        // Cleared first as well, so a store left signed in by an earlier test cannot affect the
        // signed-out case.
        signOut()
        open()
        // Signed out, both text fields are empty strings rather than null.
        assertEquals(AccountInfoUiState(false, "", ""), shown.single())
        runBlocking {
            context.sessionDataStore.edit { it[session.loggedInKey] = true; it[session.nicknameKey] = "Neo"; it[session.usernameKey] = "neo@example.com" }
        }
        // Emptied so single() sees only the state from the second presenter.
        shown.clear()
        open()

        assertEquals(AccountInfoUiState(true, "Neo", "neo@example.com"), shown.single())
    }
}
