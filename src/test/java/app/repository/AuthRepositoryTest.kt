/*
 * Builds AuthRepository over a real Retrofit AuthApi whose OkHttp client never reaches the
 * network. An interceptor records each request path and answers with whatever JSON reply returns,
 * so each test sets reply before calling the repository. The session store, navigator and token
 * interceptor are real objects, so tests can read the stored token and login name back. The
 * session DataStore is cleared after every test so stored values do not carry into the next one.
 */
package app.repository

import androidx.datastore.preferences.core.edit
import app.datastore.UserPrefsStore
import app.datastore.sessionDataStore
import app.net.ActivityNavigator
import app.net.AuthTokenInterceptor
import com.pelrarix.bwandroidvideo.core.network.FlexibleBooleanAdapter
import com.pelrarix.bwandroidvideo.core.network.FlexibleDecimalAdapter
import com.pelrarix.bwandroidvideo.core.network.auth.AuthApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Login and password reset through AuthRepository, with the server answered in the client. */
@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {
    /**
     * Encoded request paths in call order. An empty list shows that validation failed before any
     * request was built.
     */
    private val requests = mutableListOf<String>()
    /**
     * Throws by default, so a test that sends a request without setting a reply gets an error
     * instead of a made-up answer.
     */
    private var reply: () -> String = { error("no reply set") }

    private val session = UserPrefsStore(RuntimeEnvironment.getApplication())
    private val navigator = ActivityNavigator()
    private val interceptor = AuthTokenInterceptor(navigator)
    /**
     * The .invalid host is never contacted, because the interceptor builds a response itself and
     * never calls chain.proceed.
     */
    private val api: AuthApi = Retrofit.Builder()
        .baseUrl("http://auth.test.invalid/")
        .client(
            OkHttpClient.Builder().addInterceptor { chain ->
                requests += chain.request().url.encodedPath
                // Every reply is HTTP 200, so the body's own code field, not the HTTP status,
                // decides the outcome in these tests.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(reply().toResponseBody("application/json".toMediaType())).build()
            }.build(),
        )
        .addConverterFactory(
            // The app's Moshi configuration (SingletonProvider).
            MoshiConverterFactory.create(
                Moshi.Builder().add(FlexibleBooleanAdapter()).add(FlexibleDecimalAdapter()).add(KotlinJsonAdapterFactory()).build(),
            ),
        )
        .build()
        .create(AuthApi::class.java)
    /**
     * The same interceptor instance is passed in, so the token the repository sets on it can be
     * asserted directly.
     */
    private val repository = AuthRepository(session, interceptor, api, navigator)

    /**
     * runBlocking<Unit> forces a Unit result for the expression body, because JUnit requires
     * lifecycle and test methods to return void.
     */
    @After
    fun signOut() = runBlocking<Unit> { RuntimeEnvironment.getApplication().sessionDataStore.edit { it.clear() } }

    @Test
    fun loginStoresTheTokenAndKeepsTheTypedUsernameWhenTheServerSendsNone() = runBlocking {
        // code 1 is the success case here. user_info carries no username field, which is the case
        // the test name describes.
        reply = { """{"code":1,"msg":"ok","data":{"token":"tok-1","user_info":{"user_id":7,"nickname":"Ann","avatar_thumb":"t.png"}}}""" }

        val result = repository.login("ann@example.com", "secret1")

        assertEquals("tok-1", result.getOrThrow().token)
        assertEquals(listOf("/api/v1/user/login"), requests)
        // After a successful login the token is held in two places, the interceptor and the
        // session's secondary flow.
        assertEquals("tok-1", interceptor.token)
        assertEquals("tok-1", session.secondaryUserFlow.first())
        // With no username from the server, the tertiary flow stores the login name exactly as
        // typed.
        assertEquals("ann@example.com", session.tertiaryUserFlow.first())
    }

    @Test
    fun inputIsCheckedBeforeAnyRequest() = runBlocking {
        // A blank login name fails with AccountEmailInvalid. These errors are shared objects, so
        // they are compared by identity with assertSame.
        assertSame(AccountEmailInvalid, repository.login(" ", "secret1").exceptionOrNull())
        // A five-character password is refused before sending, while the seven-character secret1
        // used elsewhere reaches the server.
        assertSame(BlankPxCollector, repository.login("ann", "12345").exceptionOrNull())
        assertSame(BlankRatioCollector, repository.login("ann", "   ").exceptionOrNull())
        // register compares the two passwords and fails with NewPasswordMismatch when they differ.
        assertSame(NewPasswordMismatch, repository.register("ann", "secret1", "secret2", "a@b.co", null, null).exceptionOrNull())
        // A value not shaped like an email address is refused before any request.
        assertSame(BlankPtrCollector, repository.sendForgotPasswordCode("not-an-email").exceptionOrNull())
        // An empty code is refused even though the two new passwords match.
        assertSame(EmailCodeRequired, repository.resetPassword("a@b.co", "", "secret1", "secret1").exceptionOrNull())
        // No reply was set, so any request would have hit the throwing default; the empty list
        // shows none was sent.
        assertTrue(requests.isEmpty())
    }

    @Test
    fun serverAndTransportFailuresBecomeTheirErrors() = runBlocking {
        // code 0 becomes a ServerError carrying the server's msg, compared by equality because
        // ServerError holds that text.
        reply = { """{"code":0,"msg":"wrong password","data":null}""" }
        assertEquals(ServerError("wrong password"), repository.login("ann", "secret1").exceptionOrNull())

        // code 401 in the body maps to the shared StopSignalK object instead of a ServerError.
        reply = { """{"code":401,"msg":"expired","data":null}""" }
        assertSame(StopSignalK, repository.login("ann", "secret1").exceptionOrNull())

        // Success with null data still fails, with a fixed message.
        reply = { """{"code":1,"msg":"ok","data":null}""" }
        assertEquals(ServerError("empty data"), repository.login("ann", "secret1").exceptionOrNull())

        // An IOException thrown inside the interceptor reaches the repository as a transport
        // failure and becomes NetworkError.
        reply = { throw IOException("offline") }
        assertSame(NetworkError, repository.login("ann", "secret1").exceptionOrNull())
        // None of the failed logins left a token on the interceptor.
        assertEquals(null, interceptor.token)
    }
}
