/*
 * Drives MembershipViewModel with a scripted MembershipDataSource whose buy answer is fixed per
 * test, and reads the outcome from stateFlow. purchase returns a request id, and the resulting
 * VipBuySucceeded or VipBuyFailed carries it. clearIfMatches resets to NoneState only for the id
 * currently shown. A success reloads status and user, which the scripted source counts and answers
 * with fixed values.
 */
package app.membership

import com.pelrarix.bwandroidvideo.core.model.membership.MembershipPlanGroup
import com.pelrarix.bwandroidvideo.core.model.membership.MembershipUser
import com.pelrarix.bwandroidvideo.core.model.membership.VipBuyResult
import com.pelrarix.bwandroidvideo.core.model.membership.VipMyStatus
import java.io.IOException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** Buying VIP: the server decides; a failure is reported as such and refreshes nothing. */
class MembershipViewModelTest {

    /**
     * statusLoads counts loadConfig calls and bought records each vipId, so tests can check what
     * the view model asked for.
     */
    private class ScriptedSource(private val buy: Result<VipBuyResult>) : MembershipDataSource {
        var statusLoads = 0
        val bought = mutableListOf<Int>()
        override suspend fun currentUser() = Result.success<MembershipUser?>(null)
        override suspend fun fetchPlans() = Result.success(emptyList<MembershipPlanGroup>())
        override suspend fun refreshUser() = Result.success(MembershipUser("nick", null, 40))
        override suspend fun loadConfig(): Result<VipMyStatus> {
            statusLoads++
            return Result.success(VipMyStatus(isVip = true, isPermanent = false, expireAtSec = 99L, vipLevelId = 2, vipLevelName = "Gold"))
        }
        override suspend fun buyVip(vipId: Int): Result<VipBuyResult> { bought += vipId; return buy }
    }

    /**
     * Waits up to five seconds for a final buy state; first also checks the current value, so a
     * result already shown returns at once.
     */
    private suspend fun MembershipViewModel.result() = withTimeout(5_000) {
        stateFlow.first { it is VipBuySucceeded || it is VipBuyFailed }
    }

    @Test
    fun boughtPlanReportsTheRefreshedStatusUnderItsRequestId() = runBlocking {
        val source = ScriptedSource(Result.success(VipBuyResult("ok")))
        val vm = MembershipViewModel(source)

        val id = vm.purchase(3)

        val state = vm.result() as VipBuySucceeded
        assertEquals(listOf(3), source.bought)
        assertEquals(id, state.id)
        assertEquals("ok", state.message)
        // Level 2 comes from loadConfig and 40 points from refreshUser, so both were called after
        // the buy.
        assertEquals(2, state.myStatus?.vipLevelId)
        assertEquals(40, state.user?.points)
    }

    @Test
    fun refusedPurchaseIsReportedAndNothingIsRefreshed() = runBlocking {
        val error = IOException("refused")
        val source = ScriptedSource(Result.failure(error))
        val vm = MembershipViewModel(source)

        val id = vm.purchase(3)

        val state = vm.result() as VipBuyFailed
        assertEquals(id, state.id)
        // The source's exception is passed on as the same object, and loadConfig is never called
        // after a refusal.
        assertSame(error, state.error)
        assertEquals(0, source.statusLoads)
    }

    @Test
    fun onlyTheShownRequestsResultIsCleared() = runBlocking {
        val vm = MembershipViewModel(ScriptedSource(Result.success(VipBuyResult(null))))
        val first = vm.purchase(1)
        // The first purchase finishes before the second starts, so the second result replaces it.
        vm.result()
        val second = vm.purchase(1)
        // The state may still show the first result, so this waits for the one carrying the second
        // id.
        vm.stateFlow.first { it is VipBuySucceeded && it.id == second }

        // The first id no longer matches the shown result, so clearing by it changes nothing.
        vm.clearIfMatches(first)
        assertTrue(vm.stateFlow.value is VipBuySucceeded)
        vm.clearIfMatches(second)
        assertSame(NoneState, vm.stateFlow.value)
    }
}
