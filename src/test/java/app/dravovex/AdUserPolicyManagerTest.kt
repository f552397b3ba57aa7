/*
 * Builds AdUserPolicyManager on the Robolectric application context. The API is a dynamic proxy
 * that accepts only calls named "dravoVex", records the call's second argument as the
 * authorization and returns the current answer. Each test writes a session and a stored hidden set
 * for a user, creates the manager and waits up to 5 s for its cached positions. It then calls
 * refreshWithLock to see what a failed or skipped fetch leaves in place. The session store is
 * cleared after each test.
 */
package app.dravovex

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.datastore.UserPrefsStore
import app.datastore.sessionDataStore
import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.ad.DravoVexDto
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Which ad positions are hidden for the signed-in user: kept per user on disk, refreshed from the server. */
@RunWith(RobolectricTestRunner::class)
class AdUserPolicyManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val session = UserPrefsStore(context)
    private val authorizations = mutableListOf<String>()
    /**
     * The answer is replaced during a test and read by the proxy, which may run on a thread other
     * than the test's.
     */
    @Volatile private var answer: () -> ApiResponse<DravoVexDto> = { ApiResponse(1, null, DravoVexDto(hiddenPositions = listOf("banner", "feed"))) }

    private fun manager(): AdUserPolicyManager {
        // Any other API method fails the check with its name as the message; args[1] must be a
        // String.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            check(method.name == "dravoVex") { method.name }
            // The list is filled from the proxy and read by the test, so both sides lock on it.
            synchronized(authorizations) { authorizations += args[1] as String }
            answer()
        } as ApiService
        return AdUserPolicyManager(api, ServiceProvider(context, Moshi.Builder().build()), session, DravoVexStore(context))
    }

    /**
     * Hidden sets are stored under "hidden_" plus a user key, for example "hidden_user:5".
     */
    private suspend fun stored(key: String) = context.adUserPolicyDataStore.data.first()[stringSetPreferencesKey("hidden_$key")]

    /**
     * The loop polls every 10 ms; withTimeout fails the test after 5 s if the cached set never
     * equals the expected one.
     */
    private suspend fun AdUserPolicyManager.awaitPositions(expected: Set<String>) = withTimeout(5_000) {
        while (getHiddenPositionsCached() != expected) delay(10)
    }

    /**
     * runBlocking<Unit> makes the method return Unit, because JUnit 4 requires test and teardown
     * methods to return void.
     */
    @After
    fun signOut() = runBlocking<Unit> { context.sessionDataStore.edit { it.clear() } }

    @Test
    fun theServersPositionsReplaceTheStoredOnesAndAFailedFetchKeepsThem() = runBlocking {
        // The session is signed in as user 5 with token "tok", and "splash" is stored for that
        // user before the manager exists.
        context.sessionDataStore.edit { it.clear(); it[session.loggedInKey] = true; it[session.userIdKey] = 5L; it[session.tokenKey] = "tok" }
        context.adUserPolicyDataStore.edit { it.clear(); it[stringSetPreferencesKey("hidden_user:5")] = setOf("splash") }

        val manager = manager()
        // No refresh is called here, so the server's set must be fetched by the manager itself
        // after it is built.
        manager.awaitPositions(setOf("banner", "feed"))

        // The new set is written for that user after it is taken in memory.
        withTimeout(5_000) { while (stored("user:5") != setOf("banner", "feed")) delay(10) }
        // The proxy's first recorded authorization is "Bearer tok", built from the stored token.
        assertEquals("Bearer tok", synchronized(authorizations) { authorizations.first() })

        // The answer now carries code 0, a message and no data; after this refresh the cache must
        // still hold the previous set.
        answer = { ApiResponse(0, "down", null) }
        manager.refreshWithLock()
        assertEquals(setOf("banner", "feed"), manager.getHiddenPositionsCached())
    }

    @Test
    fun aSignedInUserWithoutATokenIsNotAskedForAndKeepsTheStoredPositions() = runBlocking {
        // The user is signed in but no token is stored.
        context.sessionDataStore.edit { it.clear(); it[session.loggedInKey] = true; it[session.userIdKey] = 7L }
        context.adUserPolicyDataStore.edit { it.clear(); it[stringSetPreferencesKey("hidden_user:7")] = setOf("splash") }

        val manager = manager()
        manager.awaitPositions(setOf("splash"))
        manager.refreshWithLock()

        assertEquals(setOf("splash"), manager.getHiddenPositionsCached())
        // No request was made, neither at start nor on refresh, and the stored "splash" set stays
        // in use.
        assertEquals(emptyList<String>(), synchronized(authorizations) { authorizations.toList() })
    }
}
