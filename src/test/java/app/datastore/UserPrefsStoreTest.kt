/*
 * Checks the session store. User info saved through saveUserSession comes back through its flows
 * only while the logged-in flag is set. The token flow returns values it cannot decrypt exactly as
 * stored. Tests set flags by editing the session DataStore directly, and the store is cleared
 * after each test.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The signed-in session: refreshed user info written to the "session" store and read back by its flows. */
@RunWith(RobolectricTestRunner::class)
class UserPrefsStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val store = UserPrefsStore(context)

    /**
     * Casts the store's flow to the type the call site asks for and takes its current value. A
     * wrong T surfaces only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> first(flow: IndexedFlow): T = runBlocking { (flow as Flow<T>).first() }

    private fun edit(block: (androidx.datastore.preferences.core.MutablePreferences) -> Unit) =
        runBlocking { context.sessionDataStore.edit { block(it) } }

    @After
    fun signOut() = runBlocking<Unit> { context.sessionDataStore.edit { it.clear() } }

    @Test
    fun refreshedInfoIsReadBackWhileLoggedInAndEmptyNamesKeepTheStoredOnes() {
        // The logged-in flag is set first so the flows expose the saved session.
        edit { it[store.loggedInKey] = true }
        runBlocking {
            store.saveUserSession("Neo", "https://a/p.png", true, 42, "2030-01-01", "neo1")
            // On the second save, the empty strings leave the stored nickname and user id in
            // place, while avatar, VIP flag and points are overwritten.
            store.saveUserSession("", "https://a/q.png", false, 7, "", "")
        }
        val profile = first<com.pelrarix.bwandroidvideo.core.model.UserProfile?>(store.primaryUserFlow)!!
        assertEquals("Neo", profile.nickname)
        assertEquals("https://a/q.png", profile.avatar)
        assertEquals(false, profile.isVip)
        assertEquals(7, profile.points)
        assertEquals("neo1", first<String?>(store.tertiaryUserFlow))
        // Clearing only the flag is enough to make both flows read null.
        edit { it[store.loggedInKey] = false }
        assertNull(first<Any?>(store.primaryUserFlow))
        assertNull(first<String?>(store.tertiaryUserFlow))
    }

    @Test
    fun tokenThatCannotBeDecryptedIsReadAsStored() {
        // A plain token is returned as stored.
        edit { it[store.tokenKey] = "plain-token" }
        assertEquals("plain-token", first<String?>(store.secondaryUserFlow))
        // A value that cannot be decrypted is also returned unchanged rather than as null.
        edit { it[store.tokenKey] = "enc:v1:AAAA" }
        assertEquals("enc:v1:AAAA", first<String?>(store.secondaryUserFlow))
    }
}
