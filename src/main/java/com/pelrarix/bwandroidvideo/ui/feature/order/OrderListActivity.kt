/*
 * Renders the order history as an OrderListContract.View. The presenter is attached and asked for
 * load(true) in onStart and detached in onStop, so each return to the foreground fetches again.
 * Pull-down refresh also calls load(true), and the presenter's callbacks drive the progress bar,
 * empty view, list content, error message and the end of a refresh.
 */
package com.pelrarix.bwandroidvideo.ui.feature.order

import app.ui.applyTopInsets
import app.order.OrderListPresenter
import app.order.ui.OrderListAdapter
import pullrefresh.PullDownRefresher
import app.tabhost.EventDispatchAdapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.order.VipOrder
import com.pelrarix.bwandroidvideo.databinding.ActivityOrderListBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * 历史订单页 Activity。
 */
@AndroidEntryPoint
class OrderListActivity : Hilt_OrderListActivity<ActivityOrderListBinding>(), OrderListContract.View {

    // Hilt 注入的 Presenter，在 onStart / onStop 中绑定与解绑。
    @Inject
    lateinit var presenter: OrderListPresenter

    // 列表适配器，订单号可复制
    // Branch 1 of the bound reference copies the order number to the clipboard.
    private val orderAdapter = OrderListAdapter(
        EventDispatchAdapter(1, this, OrderListActivity::class.java, "copyOrderNo", "copyOrderNo(Ljava/lang/String;)V", 0, 1),
    )

    // 下拉刷新辅助对象，销毁时释放
    private var refreshHelper: PullDownRefresher? = null

    /**
     * The base class inflates the view through this binding.
     */
    override fun createBinding(): ActivityOrderListBinding = ActivityOrderListBinding.inflate(layoutInflater)

    override fun initView() {
        requireBinding().orderRoot.applyTopInsets()
        requireBinding().orderBack.setOnClickListener { finish() }

        // With the animator set to null, list updates from submitList are not animated.
        requireBinding().orderList.apply {
            layoutManager = LinearLayoutManager(this@OrderListActivity)
            adapter = orderAdapter
            itemAnimator = null
        }

        // 接入下拉刷新
        refreshHelper = PullDownRefresher(
            list = requireBinding().orderList,
            header = requireBinding().orderRefreshHeader,
            triggerPx = resources.getDimensionPixelSize(R.dimen.refresh_header_default_max_draw),
            onRefresh = {
                presenter.load(true)
            }
        )
    }

    /**
     * Safe-call, because refreshHelper is null before initView and after onDestroy.
     */
    override fun finishRefresh() {
        refreshHelper?.finishRefresh()
    }

    override fun onDestroy() {
        // 显式卸掉 touchListener 引用，避免 Activity 销毁后列表还残留监听器
        refreshHelper?.let { helper ->
            helper.releaseTouchListeners()
        }
        // Dropping the helper releases its references to the list and header views.
        refreshHelper = null
        super.onDestroy()
    }

    /**
     * Attaching before load makes sure the presenter has a view to report results to.
     */
    override fun onStart() {
        super.onStart()
        // 启动时建立绑定并触发首次拉取
        presenter.attach(this)
        presenter.load(true)
    }

    /**
     * Detaching before super.onStop stops later results from reaching a stopped activity.
     */
    override fun onStop() {
        // 切后台时解绑，停止接收后续回调
        presenter.detach()
        super.onStop()
    }

    override fun showLoading() {
        // 本页不使用独立的加载提示
    }

    override fun showFirstLoadProgress(show: Boolean) {
        // Only the first-load spinner is shown here; refresh progress goes through finishRefresh
        // instead.
        requireBinding().orderProgress.isVisible = show
    }

    override fun showOrders(orders: List<VipOrder>) {
        orderAdapter.submitList(orders)
    }

    override fun showEmpty(show: Boolean) {
        requireBinding().orderEmpty.isVisible = show
    }

    override fun showError(message: String) {
        // Shows the network-error string resource together with the presenter's message.
        showMessage(R.string.state_network_error, message)
    }

    override fun hideLoading() {
        // 与 showLoading 对称，本页不需清理任何独立 UI
    }
}
