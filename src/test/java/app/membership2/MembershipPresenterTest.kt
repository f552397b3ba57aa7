/*
 * Runs MembershipPresenter on a real MembershipRepository and AdUserPolicyManager built over an
 * ApiService proxy that serves only vipPlans and answers every other method with code 0. Login
 * state is a flag the test flips, and the purchase executor is a MembershipViewModel whose data
 * source fails every call. The stub view stores each rendered state and appends a tag to calls for
 * each prompt, so tests check which prompts came and in what order. settle pumps the main looper
 * until a condition holds or five seconds pass and never fails itself; the assertions do.
 */
package app.membership2

import android.os.Looper
import app.datastore.UserPrefsStore
import app.dravovex.AdUserPolicyManager
import app.dravovex.DravoVexStore
import app.di.ServiceProvider
import app.membership.MembershipDataSource
import app.membership.MembershipRepository
import app.membership.MembershipViewModel
import app.net.ActivityNavigator
import app.net.AuthTokenInterceptor
import app.repository.AuthRepository
import com.pelrarix.bwandroidvideo.core.model.membership.MembershipPlanGroup
import com.pelrarix.bwandroidvideo.core.model.membership.MembershipUser
import com.pelrarix.bwandroidvideo.core.model.membership.VipBuyResult
import com.pelrarix.bwandroidvideo.core.model.membership.VipMyStatus
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.core.network.auth.AuthApi
import com.pelrarix.bwandroidvideo.data.dto.membership.VipLevelDto
import com.pelrarix.bwandroidvideo.data.dto.membership.VipPackageDto
import com.pelrarix.bwandroidvideo.data.dto.membership.VipPlanDto
import com.pelrarix.bwandroidvideo.ui.feature.membership.MembershipContract
import com.squareup.moshi.Moshi
import flow.continuation.LoginState
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The membership page: plan tiers from the server, plan choice, and the checks before a purchase starts. */
@RunWith(RobolectricTestRunner::class)
class MembershipPresenterTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Tags of view prompts, in call order.
     */
    private val calls = mutableListOf<String>()
    private var state: MembershipPageState? = null
    /**
     * Read by both LoginState methods at call time; a test flips it between clicks.
     */
    private var signedIn = false

    /**
     * Every method of the proxied interface returns answer(method name), ignoring its arguments.
     */
    private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> answer(m.name) })

    /**
     * Silver has one priced and one unparsable package, Empty has none, Gold has one, and the last
     * plan has no level.
     */
    private val api = proxy(ApiService::class.java) { name ->
        if (name == "vipPlans") ApiResponse(1, null, listOf(
            VipPlanDto(VipLevelDto(id = 1, name = "Silver"), listOf(VipPackageDto(id = 11, vipLevelId = 1, price = "9.9"), VipPackageDto(id = 12, vipLevelId = 1, price = "x"))),
            VipPlanDto(VipLevelDto(id = 2, name = "Empty"), emptyList()),
            VipPlanDto(VipLevelDto(id = 3, name = "Gold"), listOf(VipPackageDto(id = 31, vipLevelId = 3, price = "19"))),
            VipPlanDto(null, listOf(VipPackageDto(id = 99))),
        )) else ApiResponse(0, "not served here", null)
    }
    private val session = UserPrefsStore(context)
    private val navigator = ActivityNavigator()
    /**
     * The AuthApi proxy throws with the method name on any call, so reaching an auth endpoint here
     * fails the test.
     */
    private val repo = MembershipRepository(ServiceProvider(context, Moshi.Builder().build()), api, session,
        AuthRepository(session, AuthTokenInterceptor(navigator), proxy(AuthApi::class.java) { error(it) }, navigator))

    // The purchase executor's own server answers every buy as unpaid.
    private val executor = MembershipViewModel(object : MembershipDataSource {
        override suspend fun currentUser() = Result.success<MembershipUser?>(null)
        override suspend fun fetchPlans() = Result.success(emptyList<MembershipPlanGroup>())
        override suspend fun refreshUser() = Result.failure<MembershipUser>(IllegalStateException("unpaid"))
        override suspend fun loadConfig() = Result.failure<VipMyStatus>(IllegalStateException("unpaid"))
        override suspend fun buyVip(vipId: Int) = Result.failure<VipBuyResult>(IllegalStateException("unpaid"))
    })

    private val presenter = MembershipPresenter(repo, object : LoginState {
        override suspend fun isLoggedIn() = signedIn
        override suspend fun checkLogin() = signedIn
    }, executor, AdUserPolicyManager(api, ServiceProvider(context, Moshi.Builder().build()), session, DravoVexStore(context)))

    private val membershipView = object : MembershipContract.View {
        override fun render(state: MembershipPageState) { this@MembershipPresenterTest.state = state }
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showError(message: String) { calls += "error" }
        override fun showLoadFailed() { calls += "loadFailed" }
        override fun navigateToLogin() { calls += "login" }
        override fun promptAgreementRequired() { calls += "agree" }
        override fun promptInvalidPlan() { calls += "invalid" }
        override fun showPurchaseSuccess(message: String?) { calls += "success" }
    }

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!until() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        // A last idle runs work posted after the condition became true, such as a render.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tiersWithPlansAreShownAndSelectionStaysWithinTheChosenTier() {
        presenter.attach(membershipView)
        settle { state?.loaded == true }

        // Empty has no packages and the levelless plan is dropped, leaving two tiers; the first
        // plan of the first tier, 11, starts selected.
        assertEquals(listOf("Silver", "Gold"), state!!.tiers.map { it.level.name })
        assertEquals(11, state!!.selectedPlanId)
        // Plan 31 is in Gold, not the selected Silver tier, so the selection stays 11.
        presenter.onPlanSelected(31)
        assertEquals(11, state!!.selectedPlanId)
        presenter.onTierSelected(1)
        // Tier index 1 is Gold, and choosing it selects its first plan, 31.
        assertEquals(31, state!!.selectedPlanId)
    }

    @Test
    fun purchaseNeedsASignedInUserAndTheAgreementFirstAndARefusalIsShownAndEndsIt() {
        presenter.attach(membershipView)
        settle { state?.loaded == true }

        // Signed out, the click only prompts login.
        presenter.onPurchaseClicked()
        settle { calls.isNotEmpty() }
        signedIn = true
        // Signed in but with the agreement not yet accepted, the click prompts for it.
        presenter.onPurchaseClicked()
        settle { calls.size == 2 }
        // With the agreement accepted, the next click becomes the executor's first request.
        presenter.onAgreementToggled()
        presenter.onPurchaseClicked()
        settle { executor.lastRequestId == 1L }

        // The server refuses (too few points): the error shows and the page may buy again.
        settle { calls.size == 3 }
        // The refusal adds only an error; no success prompt was shown.
        assertEquals(listOf("login", "agree", "error"), calls)
        presenter.onPurchaseClicked()
        // lastRequestId reaching 2 shows the second click was passed on to the executor.
        settle { executor.lastRequestId == 2L }
        assertEquals(2L, executor.lastRequestId)
    }
}
