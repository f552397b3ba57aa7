package app.order

import app.repository.OrderRepository
import app.ui.presenter.BasePresenter
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.ui.feature.order.OrderListContract
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Loads the order history for [OrderListContract.View]: the first-load progress shows only for an
 * initial load, an empty list shows the empty state, a failure shows its message, and the pull to
 * refresh header is closed after every attempt.
 */
class OrderListPresenter @Inject constructor(
    private val repository: OrderRepository,
) : BasePresenter<OrderListContract.View>(), OrderListContract.Presenter {

    override fun load(initial: Boolean) {
        scope.launch {
            if (initial) attachedView?.showFirstLoadProgress(true)
            val result = repository.loadOrders()
            result.onSuccess { orders ->
                attachedView?.showOrders(orders)
                attachedView?.showEmpty(orders.isEmpty())
            }
            result.exceptionOrNull()?.let { error ->
                attachedView?.showError(AppUtils.getErrorMessage(error))
            }
            if (initial) attachedView?.showFirstLoadProgress(false)
            attachedView?.finishRefresh()
        }
    }
}
