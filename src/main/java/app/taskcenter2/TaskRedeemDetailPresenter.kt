/*
 * Drives the points-redeem detail screen. load fetches the item for itemId, records whether the
 * task-reward ad placement is available, and renders the detail, the points left after cost and
 * the ad-unlock bar. A redeem tap shows a confirmation, and confirming calls fetchFlagged, as does
 * an ad-unlock tap once the item is unlocked. Unlock progress comes from report results, pushed
 * through rewardFlow after onAttach or awaited after onAdWatched, and it replaces the local count
 * and flag each time. itemId and pointsBalance need setting before load, since they feed the
 * request and the remaining-points math.
 */
package app.taskcenter2

import ads.loader.AdPlacement
import ads.loader.TaskRewardProvider
import app.ui.presenter.BasePresenter
import app.reward.Delivered
import app.reward.PendingMarker
import app.reward.Rejected
import app.reward.RewardSyncObserver
import app.reward.mallRewardReport
import app.repository.SafeApiRepo
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallItemDetail
import com.pelrarix.bwandroidvideo.core.model.taskcenter.RedeemResult
import com.pelrarix.bwandroidvideo.core.model.taskcenter.RewardReport
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall.TaskRedeemDetailContract
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 积分兑换详情 presenter（Contract 架构）。
 *
 * 详情与兑换走 [SafeApiRepo] 挂起函数；广告位可用性走 [TaskRewardProvider]；
 * 广告观看上报走 [RewardSyncObserver]，解锁进度直接取上报结果中的 count/unlocked，不在本地累加。
 */
class TaskRedeemDetailPresenter @Inject constructor(
    private val repo: SafeApiRepo,
    private val rewardAdAvailability: TaskRewardProvider,
    private val rewardReports: RewardSyncObserver,
) : BasePresenter<TaskRedeemDetailContract.View>(),
    TaskRedeemDetailContract.Presenter {

    /**
     * Each incoming report is matched against this, so progress for other items is ignored.
     */
    var itemId: String = ""
    private var detail: MallItemDetail? = null
    /**
     * Replaced by the balance from each successful redeem. Remaining points are shown as this
     * minus cost, e.g. 500 - 120 = 380, with no clamp at zero.
     */
    var pointsBalance: Int = 0
    private var adUnlocked: Boolean = false
    private var adUnlockCount: Int = 0
    private var adAvailable: Boolean = false

    override fun onAttach() {
        // 监听广告获益上报：本商品的积分商城解锁进度到账后就地更新解锁条
        scope.launch {
            rewardReports.rewardFlow.collect { (report, delivery) ->
                val mp = delivery.mallProgress ?: return@collect
                if (report.kind == RewardReport.Kind.MALL && report.itemId == itemId) {
                    adUnlockCount = mp.count
                    adUnlocked = mp.unlocked
                    updateAdUnlock()
                }
            }
        }
    }

    override fun load() {
        scope.launch {
            view?.showLoadError(false, "")
            view?.showLoading()
            repo.fetchByKey(itemId)
                .onSuccess { data ->
                    detail = data
                    // Availability is checked once per successful load and stays fixed until the
                    // next load.
                    adAvailable = rewardAdAvailability.evaluate(AdPlacement.TASK_REWARD)
                    view?.showLoadError(false, "")
                    view?.renderDetail(data)
                    view?.renderRemaining(pointsBalance - data.item.cost)
                    updateAdUnlock()
                }
                .onFailure { e ->
                    view?.showLoadError(true, e.message ?: "")
                }
            // This runs after both success and failure, because neither branch returns early.
            view?.hideLoading()
        }
    }

    override fun onRedeemTapped() {
        val d = detail?.item ?: return
        // Sold-out items never reach the confirmation dialog.
        if (d.soldOut) return
        view?.showRedeemConfirm(d.cost, d.name)
    }

    override fun onRedeemConfirmed() { redeem(adToUnlock = false) }

    override fun onAdUnlockTapped() {
        val d = detail?.item ?: return
        if (d.soldOut) return
        // Once unlocked, the tap redeems with the ad flag set. Otherwise it asks the view to play
        // a reward ad.
        if (adUnlocked) redeem(adToUnlock = true) else view?.playRewardAd()
    }

    override fun onAdWatched() {
        val id = itemId
        // The report runs in the observer's own scope, so cancelling this presenter's scope does
        // not cancel it. Only the await and the UI update run here.
        val pending = rewardReports.scope.async { mallRewardReport(rewardReports, id) }
        scope.launch {
            when (val outcome = pending.await()) {
                is Delivered -> {
                    val mp = outcome.mallProgress
                    if (mp != null) {
                        adUnlockCount = mp.count
                        adUnlocked = mp.unlocked
                        updateAdUnlock()
                    }
                }
                PendingMarker -> view?.showAdViewQueued()
                is Rejected -> view?.showError(outcome.message)
            }
        }
    }

    private fun redeem(adToUnlock: Boolean) {
        val d = detail?.item ?: return
        // Disabled before the request and re-enabled after either outcome, so repeated taps cannot
        // send overlapping redeems.
        view?.setRedeemEnabled(false)
        scope.launch {
            repo.fetchFlagged(itemId, adToUnlock)
                .onSuccess { result ->
                    pointsBalance = result.balance
                    if (adToUnlock) {
                        // An ad-based redeem uses up the unlock, so progress resets to zero and
                        // locked.
                        adUnlockCount = 0; adUnlocked = false; updateAdUnlock()
                    }
                    view?.renderRemaining(pointsBalance - d.cost)
                    view?.onRedeemSucceeded(pointsBalance)
                }
                .onFailure { e -> view?.showError(AppUtils.getErrorMessage(e)) }
            view?.setRedeemEnabled(true)
        }
    }

    private fun updateAdUnlock() {
        val d = detail?.item ?: return
        // The bar shows only when the item supports ad unlock, the placement is available and the
        // item is not sold out. It shows current progress against the item's required count.
        val visible = d.supportsAdUnlock && adAvailable && !d.soldOut
        view?.renderAdUnlock(visible, adUnlockCount, d.adUnlockCount, adUnlocked)
    }
}
