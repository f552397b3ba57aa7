/*
 * Builds ProfilePresenter from the providers of the application's Hilt singleton component, with
 * only ApiService and AuthApi supplied as reflective proxies that record every called method name.
 * The view appends what it shows to one list and keeps the last user. settle idles the main looper
 * until a test's condition holds. One test runs signed out, and the other writes a signed-in
 * session for user 42 before attaching.
 */
package app.profile.card

import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.datastore.sessionDataStore
import app.net.ActivityNavigator
import app.net.AuthTokenInterceptor
import app.repository.ApiProvider
import app.repository.AuthRepository
import app.repository.DefaultRepository
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC.SingletonCImpl
import com.pelrarix.bwandroidvideo.core.model.HistoryVideoItem
import com.pelrarix.bwandroidvideo.core.model.ProfileCardDecor
import com.pelrarix.bwandroidvideo.core.model.UserProfile
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileLayoutState
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.core.network.auth.AuthApi
import com.pelrarix.bwandroidvideo.core.network.auth.AuthUserInfo
import com.pelrarix.bwandroidvideo.data.dto.message.MessageCategoryDto
import com.pelrarix.bwandroidvideo.data.dto.message.MessageLatestDto
import com.pelrarix.bwandroidvideo.data.dto.message.MessageSummaryDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.UserDetailHomeDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.UserProfileDto
import com.pelrarix.bwandroidvideo.ui.feature.profile.ProfileContract
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import summary.MessageSyncer

/** The profile page: user, user id and card decor, refresh and message badge, wired as FragmentCImpl wires them; only the servers are stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ProfilePresenterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val component = (context as App).generatedComponent() as SingletonCImpl
    private val requests = mutableListOf<String>()
    private val shown = mutableListOf<Any?>()
    private var user: UserProfile? = null

    /**
     * Wraps any interface in a proxy that logs method names and passes the name and arguments to
     * answer. The list is locked because proxy calls can run off the main thread.
     */
    private fun <T> server(type: Class<T>, answer: (String, Array<Any?>?) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args ->
            synchronized(requests) { requests += m.name }
            answer(m.name, args)
        })

    /**
     * The message summary holds one broadcast category with a creation time. userDetailHome is
     * verified only when asked for user 42, so a verified decor proves the decor was loaded for id
     * 42. vipMy and every other method answer code 0.
     */
    private val api = server(ApiService::class.java) { name, args ->
        when (name) {
            "messageSummary" -> ApiResponse(1, null, MessageSummaryDto(listOf(MessageCategoryDto(key = "system", entryType = "broadcast",
                latest = MessageLatestDto(createdAt = 1_700_000_000L)))))
            "userDetailHome" -> ApiResponse(1, null, UserDetailHomeDto(profile = UserProfileDto(isVerified = args!![0] == 42L)))
            "vipMy" -> ApiResponse(0, "unpaid", null)
            else -> ApiResponse(0, "not served: $name", null)
        }
    }
    /**
     * Only userInfo succeeds, with user 42 named Neo; every other AuthApi call answers code 0.
     */
    private val authApi = server(AuthApi::class.java) { name, _ ->
        if (name == "userInfo") ApiResponse(1, null, AuthUserInfo(userId = 42, nickname = "Neo")) else ApiResponse(0, name, null)
    }

    /**
     * One session store is shared by the presenter and the AuthRepository, and its keys are also
     * used to write the signed-in state.
     */
    private val session = component.sessionStoreProvider.get()
    private val navigator = ActivityNavigator()
    private val presenter = ProfilePresenter(component.profileRepositoryProvider.get(), ApiProvider(api),
        AuthRepository(session, AuthTokenInterceptor(navigator), authApi, navigator), session,
        component.watchHistorySyncerProvider.get(),
        MessageSyncer(DefaultRepository(api, component.serviceProviderFactoryProvider.get()), component.messageReadStoreProvider.get()),
        component.loginStateProviderImplProvider.get(), component.profileLayoutRepositoryProvider.get())

    private val view = object : ProfileContract.View {
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showError(message: String) { shown += "error" }
        override fun finishRefresh() { shown += "refreshed" }
        override fun showUser(user: UserProfile) { this@ProfilePresenterTest.user = user }
        override fun showHistory(items: List<HistoryVideoItem>) {}
        // Decor objects are kept as they are, not turned into strings, so the tests can compare
        // ProfileCardDecor.EMPTY and read the verified flag.
        override fun showCardDecor(decor: ProfileCardDecor) { shown += decor }
        override fun showLayout(state: ProfileLayoutState) { shown += "layout" }
        override fun showUserId(userId: Long?) { shown += "id $userId" }
        override fun showMessageBadge(visible: Boolean) { shown += "badge $visible" }
    }

    // The session store outlives a test in this JVM: each starts and ends signed out.
    init { signOut() }

    @After
    fun signOut() = runBlocking { context.sessionDataStore.edit { it.clear() }; Unit }

    /**
     * Tries up to 500 times, about 5 seconds, idling the main looper and sleeping 10 ms between
     * checks. It then fails and lists what was shown and requested.
     */
    private fun settle(until: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
        error("not settled: $shown / $requests")
    }

    @Test
    fun signedOutPageShowsEmptyDecorWithoutAskingAndABadgeForNewBroadcasts() {
        presenter.attach(view)
        settle { "refreshed" in shown && shown.any { it.toString().startsWith("badge") } && user != null }

        assertFalse(user!!.isLoggedIn)
        assertTrue(shown.containsAll(listOf("layout", "id null", ProfileCardDecor.EMPTY, "badge true")))
        // Signed out, the only request is the message summary: there is no user info, profile or
        // VIP lookup.
        assertEquals(listOf("messageSummary"), requests)
    }

    @Test
    fun signedInPageRefreshesTheUserAndLoadsTheDecorOfItsId() {
        runBlocking {
            // Signed in as user 42 with a token, so attaching refreshes the user through AuthApi.
            context.sessionDataStore.edit { it[session.loggedInKey] = true; it[session.userIdKey] = 42L; it[session.tokenKey] = "t0" }
        }
        presenter.attach(view)
        settle { user?.nickname == "Neo" && shown.any { it is ProfileCardDecor && it.verified } && "refreshed" in shown }

        assertTrue(user!!.isLoggedIn)
        assertTrue("id 42" in shown)
        val decor = shown.filterIsInstance<ProfileCardDecor>().last()
        // The refused vipMy answer leaves calriVio null in the latest decor.
        assertEquals(null, decor.calriVio)
        assertTrue(requests.containsAll(listOf("userInfo", "userDetailHome", "vipMy")))
    }
}
