package app.player.source

import androidx.datastore.preferences.core.edit
import app.datastore.UserPrefsStore
import app.datastore.sessionDataStore
import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.model.adpromo.AdPromo
import com.pelrarix.bwandroidvideo.core.model.adpromo.AdPromoAction
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.adpromo.AdPromoDto
import com.pelrarix.bwandroidvideo.data.dto.adpromo.AdPromoListDto
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The promos on the detail player: fetched for the signed-in user, checked item by item, kept ten minutes. */
@RunWith(RobolectricTestRunner::class)
class AdPromoRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val calls = mutableListOf<List<Any?>>()
    private val answers = ArrayDeque<ApiResponse<AdPromoListDto>>()
    private val session = UserPrefsStore(context)
    private val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
        check(method.name == "adPromos")
        calls += args.dropLast(1)
        answers.removeFirst()
    } as ApiService
    private val repo = AdPromoRepository(AdPromoRemoteSource(api, session), AdPromoFactory(ServiceProvider(context, Moshi.Builder().build())), session)

    @After
    fun signOut() = runBlocking<Unit> { context.sessionDataStore.edit { it.clear() } }

    @Before
    fun signIn() = runBlocking<Unit> {
        context.sessionDataStore.edit {
            it.clear()
            it[session.loggedInKey] = true
            it[session.tokenKey] = "tok"
            it[session.userIdKey] = 42L
        }
    }

    @Test
    fun onlyCompletePromosAreKeptAndTheListIsCachedForTheUser() = runBlocking {
        answers += ApiResponse(1, null, AdPromoListDto(listOf(
            AdPromoDto(1, " https://img.example/a.png ", 640, 360, "Web_Inner", " https://ad.example/x ", 5),
            AdPromoDto(2, "https://img.example/b.png", 640, 360, "reward", "ignored", null),
            AdPromoDto(3, "https://img.example/c.png", 640, 360, "app_page", "  "),
            AdPromoDto(4, "https://img.example/d.png", 0, 360, "web_outer", "https://ad.example/y"),
            AdPromoDto(5, "https://img.example/e.png", 640, 360, "popup", "https://ad.example/z"),
            AdPromoDto(0, "https://img.example/f.png", 640, 360, "reward", null),
        )))

        val promos = repo.getAdPromos()
        val again = repo.getAdPromos()

        assertEquals(listOf(
            AdPromo(1, "https://img.example/a.png", 640, 360, AdPromoAction.WEB_INNER, "https://ad.example/x", 5),
            AdPromo(2, "https://img.example/b.png", 640, 360, AdPromoAction.REWARD, "", 0),
        ), promos)
        assertEquals(promos, again)
        assertEquals(listOf(listOf<Any?>("DETAIL_PLAYER_PROMO", 2, "Bearer tok")), calls)
    }

    @Test
    fun aFailedFetchShowsNoPromosAndIsTriedAgain() = runBlocking {
        context.sessionDataStore.edit { it.clear() }
        answers += ApiResponse(500, "busy", null)
        answers += ApiResponse(1, null, null)

        assertEquals(emptyList<AdPromo>(), repo.getAdPromos())
        assertEquals(emptyList<AdPromo>(), repo.getAdPromos())
        // Signed out: no Authorization header at all.
        assertEquals(listOf(listOf<Any?>("DETAIL_PLAYER_PROMO", 2, null), listOf<Any?>("DETAIL_PLAYER_PROMO", 2, null)), calls)
    }
}
