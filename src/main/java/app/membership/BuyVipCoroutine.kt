/*
 * Requests a VIP purchase and maps the reply to a VipBuyResult; a non-success reply or any thrown
 * error becomes a failed Result, which is also logged.
 */
package app.membership

import android.util.Log
import com.pelrarix.bwandroidvideo.core.model.membership.VipBuyResult
import com.pelrarix.bwandroidvideo.data.dto.membership.VipBuyRequest
import app.net.ServerErrorException

/**
 * BuyVipCoroutine：购买 VIP 套餐。
 *
 * @param vipId 等级编号。
 */
internal suspend fun MembershipRepository.BuyVipCoroutine(vipId: Int): Result<VipBuyResult> = runCatching {
    val response = api.vipBuy(VipBuyRequest(vipId))
    if (!response.isSuccess) throw ServerErrorException(response.msg ?: "vip buy failed")
    val dto = response.data
    // Both a null data body and a blank message give a result whose message is null.
    VipBuyResult(message = dto?.message?.takeIf { it.isNotBlank() })
}.onFailure { Log.e("MembershipRepository", "buy 失败: ${it.message}") }
