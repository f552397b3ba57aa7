/*
 * Exposes four invite operations as suspend calls that each switch to the IO dispatcher and
 * delegate to a helper: binding a code with its source, loading the invite config, loading the
 * user's own invite status and loading one page of invite records.
 */
package app.repository

import com.pelrarix.bwandroidvideo.core.model.invite.InviteBindSource
import com.pelrarix.bwandroidvideo.core.network.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.di.ServiceProvider
import javax.inject.Inject

/** 邀请系统数据仓库。各请求在 IO 线程执行，结果以 [Result] 返回 */
class InviteRepo @Inject constructor(
    mock: ServiceProvider,
    val api: ApiService
) {
    /** 绑定邀请码 */
    @JvmName("bindInvite")
    suspend fun bindInvite(code: String, source: InviteBindSource) = withContext(Dispatchers.IO) { bindInviterAction(code, source) }
    @JvmName("fetchInvite")
    suspend fun fetchInvite() = withContext(Dispatchers.IO) { fetchInviteConfig() }

    @JvmName("loadInviteStatus")
    suspend fun loadInviteStatus() = withContext(Dispatchers.IO) { fetchMine() }

    /**
     * Page number and size pass through unchanged to the records helper, which is invoked with the
     * IO coroutine scope as its receiver.
     */
    @JvmName("fetchPage")
    suspend fun fetchPage(page: Int, pageSize: Int) = withContext(Dispatchers.IO) { FetchInviteRecordsLambda(page, this@InviteRepo, pageSize).invoke(this) }
}
