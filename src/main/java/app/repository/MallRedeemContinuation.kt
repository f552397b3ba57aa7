/*
 * Redeems a mall item by ad or by coins, unwraps the response and builds the result, with any
 * failure caught into the Result and logged.
 */
package app.repository

import android.util.Log
import com.pelrarix.bwandroidvideo.core.model.taskcenter.RedeemResult
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.MallRedeemRequest
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.RedeemResultDto

suspend fun mallRedeem(
    repo: SafeApiRepo,
    itemId: String,
    useAd: Boolean,
): Result<RedeemResult> = runCatching {
    val method = if (useAd) "ad" else "coins"
    val resp = repo.api.mallRedeem(itemId, MallRedeemRequest(mode = method))
    val dto: RedeemResultDto = unwrapData(resp, "redeem failed")
    // A negative balance from the server becomes 0; for example, -5 gives 0.
    RedeemResult(
        itemId = dto.itemId,
        fulfilled = dto.fulfilled,
        balance = maxOf(0, dto.balance),
    )
}.onFailure { Log.w("MallRepo", "redeem 失败: ${it.message}") }
