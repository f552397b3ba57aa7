package app.repository

import android.util.Log
import app.di.ServiceProvider
import app.mapper.VipOrderMapper
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.model.order.VipOrder
import com.pelrarix.bwandroidvideo.core.network.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderRepository @Inject constructor(
    mock: ServiceProvider,
    private val api: ApiService,
) {

    /**
     * Runs on Dispatchers.IO; any thrown error, including a non-success response, is returned as a
     * failed Result and logged.
     */
    // @JvmName keeps the plain name (no Result mangling) that the Java continuation calls.
    @JvmName("loadOrders")
    suspend fun loadOrders(): Result<List<VipOrder>> = withContext(Dispatchers.IO) {
        runCatching {
            val resp = api.vipOrderList()
            // A null data list is not an error and yields an empty success.
            if (!resp.isSuccess) {
                throw ServerErrorException(resp.msg ?: "order list failed")
            }
            (resp.data ?: emptyList()).map { VipOrderMapper.toVipOrder(it) }
        }.onFailure {
            Log.w(TAG, "loadOrders 失败: ${it.message}")
        }
    }

    companion object {
        private const val TAG = "OrderRepository"
    }
}
