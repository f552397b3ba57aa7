/*
 * Binds the current user to an inviter by posting the invite code with the source's wire value,
 * then maps the reply into an InviteBindResult. Any thrown error, including a rejected reply, is
 * captured in the returned Result and logged as a warning.
 */
package app.repository

import android.util.Log
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.model.invite.InviteBindResult
import com.pelrarix.bwandroidvideo.core.model.invite.InviteBindSource
import com.pelrarix.bwandroidvideo.data.dto.invite.InviteBindRequest

/** 绑定邀请人:POST invite/bind {inviteCode, source}。 */
suspend fun InviteRepo.bindInviterAction(inviteCode: String, source: InviteBindSource) =
    runCatching {
        val __resp = api.inviteBind(InviteBindRequest(inviteCode, source.wireValue))
        // Data counts only when isSuccess holds and data is non-null; otherwise the server
        // message, or a fixed text when msg is null, is thrown as ServerErrorException.
        val dto = __resp.data.takeIf { __resp.isSuccess }
            ?: throw ServerErrorException(__resp.msg ?: "invite bind failed")
        // A missing nickname or reward label becomes an empty string; boundAtSec takes boundAt
        // unchanged.
        InviteBindResult(
            inviterUserId = dto.inviterUserId,
            inviterNickname = dto.inviterNickname ?: "",
            rewardLabel = dto.rewardLabel ?: "",
            boundAtSec = dto.boundAt
        )
    }.onFailure { e -> Log.w("InviteRepository", "bindInviter 失败: " + e.message) }
