/*
 * Fetches the user's invite data and maps it to InviteMine, returning failures as a Result and
 * logging them.
 */
package app.repository

import android.util.Log
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.model.invite.InviteMine

/**
 * 拉取邀请码 + 链接 + 二维码 + 已邀请人数 + 累计奖励。
 *
 * 字符串字段缺失时使用空字符串，已邀请人数最小为 0。
 */
suspend fun InviteRepo.fetchMine(): Result<InviteMine> = runCatching {
    val response = api.inviteMine()
    // A failed response or null data throws ServerErrorException with the server message when
    // present, which runCatching turns into a failure.
    val dto = response.data?.takeIf { response.isSuccess } ?: throw ServerErrorException(
        response.msg ?: "invite me failed"
    )
    // Tier index and inviter id pass through unchanged; an invitedCount of -2 becomes 0.
    InviteMine(
        inviteCode = dto.inviteCode ?: "",
        inviteLink = dto.inviteLink ?: "",
        qrCodeUrl = dto.qrCodeUrl ?: "",
        invitedCount = dto.invitedCount.coerceAtLeast(0),
        totalRewardLabel = dto.totalRewardLabel ?: "",
        currentTierIndex = dto.currentTierIndex,
        boundInviterId = dto.boundInviterId,
    )
}.onFailure { Log.w("InviteRepository", "fetchMine 失败: " + it.message) }
