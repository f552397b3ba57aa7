/*
 * Membership data access for plans, purchases and the signed-in member. Every public call switches
 * to Dispatchers.IO and returns a Result. runCatching turns thrown errors into failures, including
 * the ServerErrorException raised when a response reports isSuccess false. refreshUser runs the
 * auth repository's refresh before fetchUser, and plan and refresh failures are logged under TAG.
 */
package app.membership

import android.util.Log
import com.pelrarix.bwandroidvideo.core.model.membership.MembershipPlanGroup
import com.pelrarix.bwandroidvideo.core.model.membership.MembershipUser
import com.pelrarix.bwandroidvideo.core.model.membership.VipBuyResult
import com.pelrarix.bwandroidvideo.core.model.membership.VipMyStatus
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.membership.VipBuyRequest
import app.datastore.UserPrefsStore
import app.repository.AuthRepository
import app.net.ServerErrorException
import app.mapper.DtoMapper
import app.di.ServiceProvider
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MembershipRepository @Inject constructor(
    mock: ServiceProvider,
    internal val api: ApiService,
    internal val session: UserPrefsStore,
    private val authRepo: AuthRepository,
) : MembershipDataSource {

    /**
     * Success carries no data, because only isSuccess and msg of the response are read.
     */
    suspend fun purchasePlan(planId: Int): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val response = api.vipBuy(VipBuyRequest(planId))
            if (!response.isSuccess) throw ServerErrorException(response.msg.orEmpty())
        }
    }

    override suspend fun currentUser(): Result<MembershipUser?> = withContext(Dispatchers.IO) {
        // A signed-out state, where fetchUser yields null, is a success holding null rather than a
        // failure.
        runCatching { fetchUser() }
    }

    override suspend fun fetchPlans(): Result<List<MembershipPlanGroup>> = withContext(Dispatchers.IO) {
        runCatching {
            val response = api.vipPlans()
            if (!response.isSuccess) throw ServerErrorException(response.msg ?: "vip plans failed")
            // Null data gives an empty list, and groups the mapper returns null for are dropped,
            // so three groups with one unmappable yield two.
            response.data.orEmpty().mapNotNull(DtoMapper::toMembershipPlanGroup)
        }.onFailure { Log.e(TAG, "fetchPlans 失败: ${it.message}") }
    }

    override suspend fun refreshUser(): Result<MembershipUser> = withContext(Dispatchers.IO) {
        runCatching {
            // getOrThrow rethrows a failed refresh, so fetchUser is skipped and that error becomes
            // this Result's failure.
            authRepo.refreshUserInfo().getOrThrow()
            // Unlike currentUser, a null user here is a failure, since the result type is
            // non-null.
            fetchUser() ?: throw ServerErrorException("user info not logged in")
        }.onFailure { Log.e(TAG, "refreshUser 失败: ${it.message}") }
    }

    override suspend fun loadConfig(): Result<VipMyStatus> = withContext(Dispatchers.IO) { FetchMyStatusCoroutine() }

    override suspend fun buyVip(vipId: Int): Result<VipBuyResult> = withContext(Dispatchers.IO) { BuyVipCoroutine(vipId) }

    // Nickname (or the account name), avatar and points of the signed-in profile; null when signed
    // out.
    internal suspend fun fetchUser(): MembershipUser? = withContext(Dispatchers.IO) { FetchUserCoroutine() }

    companion object {
        private const val TAG = "MembershipRepository"
    }
}
