/*
 * Exercises the invite presenter against a proxy ApiService that answers four invite calls with
 * fixed data and logs each method name. The signed-in user is written straight into the session
 * DataStore. The presenter is built lazily, so its user-id flow starts from whatever signIn stored
 * first, and a later change to the store reaches it as a new user. Tests wait with a polling
 * settle because answers arrive on background threads, and the DataStore is cleared after each
 * test.
 */
package invite

import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.datastore.UserPrefsStore
import app.datastore.sessionDataStore
import app.di.ServiceProvider
import app.repository.InviteRepo
import com.pelrarix.bwandroidvideo.core.model.invite.InviteBindSource
import com.pelrarix.bwandroidvideo.core.model.invite.InvitePageData
import com.pelrarix.bwandroidvideo.core.model.invite.InviteRecordItem
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.invite.InviteBindRequest
import com.pelrarix.bwandroidvideo.data.dto.invite.InviteBindResultDto
import com.pelrarix.bwandroidvideo.data.dto.invite.InviteConfigDto
import com.pelrarix.bwandroidvideo.data.dto.invite.InviteMineDto
import com.pelrarix.bwandroidvideo.data.dto.invite.InviteRecordItemDto
import com.pelrarix.bwandroidvideo.data.dto.invite.InviteRecordPageDto
import com.pelrarix.bwandroidvideo.data.dto.invite.InviteTierDto
import com.pelrarix.bwandroidvideo.ui.feature.invite.InviteContract
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The invite page: config, own progress toward the first tier, invitee records, binding an inviter. */
@RunWith(RobolectricTestRunner::class)
class InvitePresenterTest {
    private val context = RuntimeEnvironment.getApplication()
    // The fake server answers on background threads, some at once: the list is synchronized.
    private val calls: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    /**
     * Starts at -1 so that a page never shown cannot pass for a progress of 0.
     */
    private var progress = -1f
    private var records: List<InviteRecordItem> = emptyList()

    /**
     * Every method call is logged by name before dispatch. inviteBind also logs the code it
     * received, and any other method throws.
     */
    private val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
        calls += method.name
        when (method.name) {
            "inviteConfig" -> ApiResponse(1, null, InviteConfigDto(tiers = listOf(InviteTierDto(inviteeCount = 4))))
            "inviteMine" -> ApiResponse(1, null, InviteMineDto(inviteCode = "ABC234", invitedCount = 3))
            "inviteRecords" -> ApiResponse(1, null, InviteRecordPageDto(list = listOf(InviteRecordItemDto(userId = 8, status = "registered")), hasMore = false))
            "inviteBind" -> { calls += "bind " + (args[0] as InviteBindRequest).inviteCode; ApiResponse(1, null, InviteBindResultDto(rewardLabel = "7 days")) }
            else -> error(method.name)
        }
    } as ApiService

    // Built at its first use, after the test's sign-in is stored, so its user-id flow starts from that user.
    private val presenter by lazy { InvitePresenter(InviteRepo(ServiceProvider(context, Moshi.Builder().build()), api), UserPrefsStore(context)).apply {
        attach(object : InviteContract.View {
            override fun showPage(data: InvitePageData, progress: Float) { this@InvitePresenterTest.progress = progress }
            override fun showRecords(records: List<InviteRecordItem>, hasMore: Boolean) { this@InvitePresenterTest.records = records }
            override fun showLoading() {}
            override fun hideLoading() { calls += "hide" }
            override fun showError(message: String) { calls += "error" }
            override fun navigateToLogin() { calls += "login" }
            override fun showBindEmptyError() { calls += "bindEmpty" }
            override fun showBindSuccess(rewardLabel: String) { calls += "bound $rewardLabel" }
        })
    } }

    /**
     * Clears the session store. For a non-null id it then sets logged-in and the user id under
     * UserPrefsStore's own keys; null leaves the user signed out.
     */
    private fun signIn(userId: Long?) = runBlocking {
        val store = UserPrefsStore(context)
        context.sessionDataStore.edit {
            it.clear()
            if (userId != null) { it[store.loggedInKey] = true; it[store.userIdKey] = userId }
        }
        // Makes signIn return Unit instead of the value of the last expression in the block.
        Unit
    }

    /**
     * Polls for up to 5 seconds, idling the looper between checks, then idles once more. It does
     * not fail on timeout, so a miss shows up in the assertions that follow.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!until() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Clears the session after each test so that a stored sign-in does not reach the next test's
     * presenter.
     */
    @After
    fun signOut() = runBlocking<Unit> { context.sessionDataStore.edit { it.clear() } }

    @Test
    fun signedInVisitLoadsConfigProgressAndRecords() {
        signIn(5)
        // The presenter is created here, on first use, after user 5 is stored.
        presenter.onPageVisible()
        settle { "hide" in calls && records.isNotEmpty() }

        assertEquals(0.75f, progress, 0f)
        assertEquals(listOf(8L), records.map { it.userId })
        // Compared as a set because calls arrive from several threads and the config may be
        // requested more than once.
        assertEquals(setOf("inviteConfig", "inviteMine", "inviteRecords", "hide"), calls.toSet())
    }

    @Test
    fun signedOutVisitAsksForLoginAndLoadsOnlyTheConfig() {
        signIn(null)
        presenter.onPageVisible()
        // The page's first user id may load and hide before the visit has read that no one is signed in.
        settle { "hide" in calls && "login" in calls }

        // The visit and the page's first user id (none) each may load the config, never a guest's own data.
        assertEquals(setOf("hide", "inviteConfig", "login"), calls.toSet())
        // The page was shown with zero progress for the guest, not left at the starting -1.
        assertEquals(0f, progress, 0f)
    }

    @Test
    fun signingInWhileThePageIsOpenLoadsTheNewUsersProgressAndRecords() {
        signIn(null)
        presenter.onPageVisible()
        // Waits for the signed-out visit to finish before the sign-in changes the store.
        settle { "hide" in calls }
        // The store changes while the page is open. The presenter's user-id flow picks up user 5
        // without another onPageVisible.
        signIn(5)
        settle { records.isNotEmpty() && progress > 0f }

        assertEquals(0.75f, progress, 0f)
        assertEquals(listOf(8L), records.map { it.userId })
    }

    @Test
    fun bindingNormalisesTheCodeAndAnEmptyCodeIsRefusedLocally() {
        signIn(null)
        // A blank code is refused locally and only reports bindEmpty; no request is sent.
        presenter.bindInviter("  ", InviteBindSource.CLIPBOARD)
        // The code is sent trimmed and upper-cased, as the "bind ABC234" entry shows, even though
        // no one is signed in.
        presenter.bindInviter(" abc234 ", InviteBindSource.CLIPBOARD)
        settle { "bound 7 days" in calls }

        // Keeps only the entries that start with "b" plus the inviteBind method name, so config
        // loads and hide calls do not affect the comparison.
        assertEquals(listOf("bindEmpty", "inviteBind", "bind ABC234", "bound 7 days"), calls.filter { it.startsWith("b") || it == "inviteBind" })
    }
}
