/*
 * Loads one notice's detail as a NoticeDetail; any failure is logged with the notice id and
 * returned as a failed Result.
 */
package app.repository

import android.util.Log
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.model.app.NoticeDetail

internal suspend fun NoticeRepository.fetchNoticeDetail(noticeId: Int): Result<NoticeDetail> = runCatching {
    val resp = api.noticeDetail(noticeId)
    // An unsuccessful response or null data throws with the server message, or a default one; null
    // title or content become empty strings.
    val dto = (if (resp.isSuccess && resp.data != null) resp.data else null)
        ?: throw ServerErrorException(resp.msg ?: "notice detail fetch failed")
    // createdAt is in seconds; NoticeDetail takes milliseconds
    NoticeDetail(dto.id, dto.title ?: "", dto.contentHtml ?: "", 1000L * dto.createdAt)
}.onFailure {
    Log.w("NoticeRepository", "fetchDetail($noticeId) 失败: ${it.message}")
}
