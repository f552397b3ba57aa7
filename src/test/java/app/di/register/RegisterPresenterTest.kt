/*
 * Drives RegisterPresenter through a real AuthRepository and InviteRepo whose Retrofit client
 * never reaches a network. An OkHttp interceptor records each request body as JSON and answers 200
 * with whatever `reply` holds at that moment. The view turns each callback into a tagged string in
 * `events`, so each test compares the ordered view calls and the recorded bodies. `register`
 * blocks until the presenter produces a new event. `signOut` clears the session store after each
 * test so a token saved by one test does not carry into the next.
 */
package app.di.register

import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.datastore.UserPrefsStore
import app.datastore.sessionDataStore
import app.di.ServiceProvider
import app.net.ActivityNavigator
import app.net.AuthTokenInterceptor
import app.repository.AuthRepository
import app.repository.InviteRepo
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.core.network.FlexibleBooleanAdapter
import com.pelrarix.bwandroidvideo.core.network.FlexibleDecimalAdapter
import com.pelrarix.bwandroidvideo.core.network.auth.AuthApi
import com.pelrarix.bwandroidvideo.ui.feature.register.RegisterContract
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Registering: the invite code's source (clipboard or typed), the server's suggested code, and local validation before any request. */
@RunWith(RobolectricTestRunner::class)
class RegisterPresenterTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Synchronized because the interceptor appends from the thread running the request while the
     * test thread reads the list in its assertions.
     */
    private val bodies = java.util.Collections.synchronizedList(mutableListOf<JSONObject>())
    /**
     * Read inside the interceptor at request time, so reassigning it before a `register` call
     * changes the answer to that request only from then on.
     */
    private var reply = """{"code":1,"msg":"ok","data":{"token":"t","user_info":{"user_id":7}}}"""
    private val events = mutableListOf<String>()

    private val retrofit = Retrofit.Builder().baseUrl("http://auth.test.invalid/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            bodies += JSONObject(Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8())
            // The chain is never proceeded, so the invalid host is never contacted and every call
            // gets this locally built 200 reply.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(reply.toResponseBody("application/json".toMediaType())).build()
        }.build())
        // The app's Moshi configuration (SingletonProvider).
        .addConverterFactory(MoshiConverterFactory.create(
            Moshi.Builder().add(FlexibleBooleanAdapter()).add(FlexibleDecimalAdapter()).add(KotlinJsonAdapterFactory()).build()))
        .build()

    /**
     * JUnit makes a fresh test instance per test, so each test gets its own presenter, already
     * attached to the recording view before any call.
     */
    private val presenter = run {
        val navigator = ActivityNavigator()
        val auth = AuthRepository(UserPrefsStore(context), AuthTokenInterceptor(navigator), retrofit.create(AuthApi::class.java), navigator)
        val invites = InviteRepo(ServiceProvider(context, Moshi.Builder().build()), retrofit.create(ApiService::class.java))
        RegisterPresenter(auth, invites, context).also {
            it.attach(object : RegisterContract.View {
                override fun showLoading() {}
                override fun hideLoading() {}
                override fun showSubmitting(loading: Boolean) {}
                // Only these four callbacks record anything; loading and submitting callbacks are
                // ignored so they never appear in the compared event lists.
                override fun showError(message: String) { events += "error:$message" }
                override fun onRegisterSuccess() { events += "success" }
                override fun prefillInviteCode(code: String) { events += "prefill:$code" }
                override fun showSuggestedInviteBind(code: String) { events += "suggest:$code" }
                override fun showInviteBindMessage(message: String) { events += "bind:$message" }
            })
        }
    }

    /**
     * `confirm` defaults to the password, so only a test passing another value fails the local
     * match check.
     */
    private fun register(invite: String, confirm: String = "secret1") {
        // The loop ends as soon as at least one new event appears, or after 500 rounds of idling
        // plus 10 ms sleeps (about 5 s) with none.
        val before = events.size
        presenter.register("ann", "secret1", confirm, "ann@example.com", invite)
        // The request runs on the IO dispatcher; its outcome reaches the view on the main thread.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (events.size > before) return
            Thread.sleep(10)
        }
    }

    @After
    fun signOut() = runBlocking<Unit> { context.sessionDataStore.edit { it.clear() } }

    @Test
    fun aPastedCodeIsSentAsFromTheClipboardAndAnotherAsTyped() {
        // The pasted " abc234 " is trimmed and uppercased, giving the "prefill:ABC234" event
        // asserted below.
        presenter.onClipboardInviteCode(" abc234 ")
        presenter.onClipboardInviteCode("ABC10I")   // 1, 0 and I are not invite characters: ignored
        reply = """{"code":1,"msg":"ok","data":{"token":"t","invite_bind_status":"ok","invite_bind_message":"bound"}}"""
        // Typed "abc234" normalizes to the pasted ABC234, so it is sent with bind_source
        // "clipboard"; " xyz789 " becomes XYZ789, which was not pasted, so it goes as "register".
        register("abc234")
        register(" xyz789 ")

        assertEquals(listOf("ABC234" to "clipboard", "XYZ789" to "register"), bodies.map { it.getString("invite_code") to it.getString("bind_source") })
        assertEquals(listOf("prefill:ABC234", "success", "bind:bound", "success", "bind:bound"), events)
    }

    @Test
    fun withNoCodeTypedTheServersSuggestionIsOfferedBeforeSuccess() {
        reply = """{"code":1,"msg":"ok","data":{"token":"t","suggested_invite_code":" abc234 "}}"""
        // A blank invite sends no bind_source; the reply's " abc234 " is trimmed and uppercased
        // into a suggestion, and success is held back until the user decides.
        register("  ")
        assertTrue(!bodies.single().has("bind_source"))
        assertEquals(listOf("suggest:ABC234"), events)

        // Declining reports success without a second request, so the body count stays at one.
        presenter.onSuggestedInviteDecision("ABC234", false)   // declined: done without binding
        assertEquals(listOf("suggest:ABC234", "success"), events)
        assertEquals(1, bodies.size)
    }

    @Test
    fun mismatchedPasswordsAreRefusedBeforeAnyRequest() {
        // The confirmation differs from "secret1", so the presenter reports the mismatch and the
        // interceptor records nothing.
        register("", confirm = "secret2")
        assertTrue(bodies.isEmpty())
        // The check's own text, not the network error's.
        assertEquals(listOf("error:" + context.getString(R.string.auth_error_password_mismatch)), events)
    }
}
