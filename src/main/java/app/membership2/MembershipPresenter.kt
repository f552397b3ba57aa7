/*
 * Drives the membership page: it loads plan groups, login state, the user and VIP status, and
 * keeps the selected tier, plan and agreement checkbox in fields. After every change it pushes a
 * full MembershipPageState snapshot to the view through render. A load fetches plans concurrently
 * with the user and status refresh, drops tiers without plans and preselects the tier of the
 * user's VIP level. A purchase passes several guards before PurchaseExecutor is called, and the id
 * it returns is stored. The loaded, loadFailed and loading flags decide whether onAttach starts a
 * reload.
 */
package app.membership2

import app.ads.AdUserPolicy
import flow.continuation.LoginState
import app.membership.MembershipRepository
import app.download.select.SwitchingCollector
import app.membership.PurchaseExecutor
import app.membership.PurchaseInProgress
import app.ui.presenter.BasePresenter
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.membership.MembershipPlanGroup
import com.pelrarix.bwandroidvideo.core.model.membership.MembershipUser
import com.pelrarix.bwandroidvideo.core.model.membership.VipMyStatus
import com.pelrarix.bwandroidvideo.ui.feature.membership.MembershipContract
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class MembershipPresenter @Inject constructor(
    internal val repo: MembershipRepository,
    private val loginState: LoginState,
    private val purchaseExecutor: PurchaseExecutor,
    internal val adUserPolicy: AdUserPolicy,
) : BasePresenter<MembershipContract.View>(), MembershipContract.Presenter {

    internal var isLoggedIn = false
    private var user: MembershipUser? = null
    private var vipStatus: VipMyStatus? = null
    private var tiers: List<MembershipPlanGroup> = emptyList()
    private var selectedTierIndex = 0
    private var selectedPackageId = 0
    private var agreementChecked = false
    /**
     * loaded becomes true after the first successful plan load and is never reset; loadFailed is
     * set only when a load fails before any success.
     */
    private var loaded = false
    private var loadFailed = false
    private var loading = false
    internal var pendingPurchaseId: Long? = null
    internal var purchaseBlocked = false
    private var loadJob: Job? = null
    private var purchaseJob: Job? = null

    override fun onAttach() {
        // Hands each purchase result to the presenter's collector (SwitchingCollector kind 19):
        // success refreshes status and user and tells the view, failure shows the error; either
        // ends the pending purchase. This collector is launched on each attach.
        scope.launch {
            purchaseExecutor.state.collect(SwitchingCollector(this@MembershipPresenter, 19))
        }
        // An attach while a load is still running does not start a second one.
        if (loadJob?.isActive == true) {
            return
        }
        // && binds tighter than ||, so with loaded=false, loadFailed=true and loading=false
        // nothing loads; after a first-load failure only retry or onReturnFromLogin reloads.
        if (loading || !loaded && !loadFailed) {
            load()
        }
    }

    fun load() {
        // Cancelling the earlier job leaves only the latest load writing tiers and selection.
        loadJob?.cancel()
        loading = true
        loadJob = scope.launch {
            isLoggedIn = loginState.isLoggedIn()
            if (!isLoggedIn) {
                user = null
                vipStatus = null
            } else if (user == null) {
                user = repo.fetchUser()
            }
            // This first render shows login state and user before the plans arrive.
            render()
            // coroutineScope returns only after the plan fetch and the status refresh both finish.
            val result = coroutineScope {
                val groupsDeferred = async { repo.fetchPlans() }
                if (isLoggedIn) {
                    loadUserAndStatus()
                }
                groupsDeferred.await()
            }
            loading = false
            result.onSuccess { groups ->
                // Only tiers that actually offer plans are shown
                val visible = groups.filter { it.plans.isNotEmpty() }
                tiers = visible
                // Preselect the tier matching the user's current VIP level
                val vipLevelId = vipStatus?.takeIf { it.isVip }?.vipLevelId
                val index = if (vipLevelId != null) {
                    // indexOfFirst gives -1 when no visible tier has that level; for example, VIP
                    // level 3 with tier levels [1, 2] falls back to index 0.
                    visible.indexOfFirst { it.level.id == vipLevelId }.coerceAtLeast(0)
                } else {
                    0
                }
                selectedTierIndex = index
                // With no visible tiers, or an empty plan list, the selected package id becomes 0.
                selectedPackageId = tiers.getOrNull(index)?.plans?.firstOrNull()?.packageId ?: 0
                loaded = true
                loadFailed = false
                render()
            }.onFailure { error ->
                if (loaded) {
                    render()
                    view?.showError(AppUtils.getErrorMessage(error))
                } else {
                    loadFailed = true
                    render()
                    view?.showLoadFailed()
                }
            }
        }
    }

    // Fetches VIP status and user in parallel; either one is kept only on success
    internal suspend fun loadUserAndStatus(): Result<MembershipUser> = coroutineScope {
        val statusDeferred = async { repo.loadConfig() }
        val userDeferred = async { repo.refreshUser() }
        statusDeferred.await().onSuccess { vipStatus = it }
        userDeferred.await().onSuccess { user = it }
    }

    fun render() {
        // Does nothing while no view is attached.
        view?.render(
            MembershipPageState(
                loaded,
                isLoggedIn,
                user,
                vipStatus,
                tiers,
                selectedTierIndex,
                selectedPackageId,
                agreementChecked,
            ),
        )
    }

    override fun onAgreementToggled() {
        agreementChecked = !agreementChecked
        render()
    }

    override fun onPlanSelected(packageId: Int) {
        // Package ids that are not in the current tier are ignored.
        if (packageId == selectedPackageId) {
            return
        }
        val plans = tiers.getOrNull(selectedTierIndex)?.plans.orEmpty()
        if (plans.any { it.packageId == packageId }) {
            selectedPackageId = packageId
            render()
        }
    }

    override fun onPurchaseClicked() {
        // Blocked by the flag, by a stored purchase id or by a purchase the executor reports in
        // progress.
        if (purchaseBlocked || pendingPurchaseId != null || purchaseExecutor.state.value is PurchaseInProgress) {
            return
        }
        if (purchaseJob?.isActive == true) {
            return
        }
        purchaseJob = scope.launch {
            // Checks are done in order (login, agreement, plan), and each stops at its own prompt.
            if (!loginState.isLoggedIn()) {
                view?.navigateToLogin()
                return@launch
            }
            if (!agreementChecked) {
                view?.promptAgreementRequired()
                return@launch
            }
            val plan = tiers.getOrNull(selectedTierIndex)?.plans.orEmpty()
                .firstOrNull { it.packageId == selectedPackageId }
            if (plan == null) {
                view?.promptInvalidPlan()
                return@launch
            }
            pendingPurchaseId = purchaseExecutor.purchase(plan.packageId)
        }
    }

    override fun onReturnFromLogin() {
        // Set before the login check, so an attach in the meantime sees loading and reloads.
        loading = true
        scope.launch {
            if (!loginState.isLoggedIn()) {
                loading = false
                return@launch
            }
            loadFailed = false
            load()
        }
    }

    override fun onTierSelected(index: Int) {
        // Indices outside the tier list, or equal to the current tier, are ignored; a tier switch
        // resets the plan to its first plan.
        if (index >= 0 && index < tiers.size && index != selectedTierIndex) {
            selectedTierIndex = index
            selectedPackageId = tiers.getOrNull(index)?.plans?.firstOrNull()?.packageId ?: 0
            render()
        }
    }

    override fun retry() {
        // Cleared so that onAttach is no longer kept from reloading.
        loadFailed = false
        load()
    }
}
