/*
 * Loads the user's VIP status and normalises it: a non-success reply or missing data becomes a
 * failed, logged Result.
 */
package app.membership

import android.util.Log
import com.pelrarix.bwandroidvideo.core.model.membership.VipMyStatus
import app.net.ServerErrorException

/**
 * FetchMyStatusCoroutine：获取我的 VIP 状态。
 */
internal suspend fun MembershipRepository.FetchMyStatusCoroutine(): Result<VipMyStatus> = runCatching {
    val response = api.vipMy()
    if (!response.isSuccess) throw ServerErrorException(response.msg ?: "vip my failed")
    val dto = response.data ?: throw ServerErrorException("vip my empty data")
    // A non-positive expiry becomes 0, so -5 is stored as 0.
    val expireAt = if (dto.expireAt > 0L) dto.expireAt else 0L
    // Level id and name are kept only for VIP users, so a non-VIP reply with a level gives null
    // for both.
    val level = if (dto.isVip) dto.vipLevel?.id else null
    val levelName = if (dto.isVip) dto.vipLevel?.name else null
    VipMyStatus(
        isVip = dto.isVip,
        isPermanent = dto.isPermanent,
        expireAtSec = expireAt,
        vipLevelId = level,
        vipLevelName = levelName
    )
}.onFailure { Log.e("MembershipRepository", "fetchMyStatus 失败: ${it.message}") }
