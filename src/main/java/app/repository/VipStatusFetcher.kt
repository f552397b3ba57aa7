/*
 * Makes one call to the VIP endpoint; null stands for both an unsuccessful response and a thrown
 * error, so callers cannot tell them apart.
 */
package app.repository

import android.util.Log
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.membership.VipMyStatusDto

/**
 * VIP 状态 Fetcher。
 * 返回 VipMyStatusDto，请求不成功或失败返回 null。
 */
class VipStatusFetcher(private val api: ApiService) {

    suspend fun fetch(): VipMyStatusDto? = try {
        val resp = api.vipMy()
        if (resp.isSuccess) resp.data else null
    } catch (t: Throwable) {
        Log.w("ProfileCardDecorRepo", "VIP 状态拉取失败: ${t.message}")
        null
    }
}
