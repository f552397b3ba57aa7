/*
 * Fetches the android notice popup; a successful response without data yields a successful null,
 * while an unsuccessful response or mapping error becomes a logged failure.
 */
package app.repository

import android.util.Log
import app.mapper.NoticePopupMapper
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.model.app.NoticePopup

internal suspend fun NoticeRepository.fetchNoticePopup(): Result<NoticePopup?> = runCatching {
    val resp = api.noticePopup("android")
    if (!resp.isSuccess) throw ServerErrorException(resp.msg ?: "notice popup fetch failed")
    val dto = resp.data
    if (dto == null) null else NoticePopupMapper.toNoticePopup(dto)
}.onFailure { Log.w("NoticeRepository", "fetchPopup 失败: ${it.message}") }
