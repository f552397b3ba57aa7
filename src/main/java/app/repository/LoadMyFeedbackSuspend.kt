/*
 * Fetches one page of feedback, wraps it with a total in a FeedbackListDto and builds a page from
 * it with feedbackPageOf and the same page size. Failures are logged and returned in the Result.
 */
package app.repository

import android.util.Log
import app.net.ServerErrorException
import app.paging.feedbackPageOf
import com.pelrarix.bwandroidvideo.data.dto.helpfeedback.FeedbackListDto

/**
 * 加载我的反馈列表。
 * 接口 feedbackList(pageNum, pageSize)，返回 FeedbackListDto（list + total）。
 */
class LoadMyFeedbackSuspend(
    private val pageNum: Int,
    private val repository: HelpFeedbackRepository,
    private val pageSize: Int
) {
    suspend operator fun invoke() =
        runCatching {
            val response = repository.api.feedbackList(pageNum, pageSize)

            // Null data or an unsuccessful response becomes a ServerErrorException, which
            // runCatching catches.
            val list = response.data?.takeIf { response.isSuccess }
                ?: throw ServerErrorException(response.msg ?: "feedback list failed")

            // 接口未返回 total 时取列表大小
            val dto = FeedbackListDto(
                list  = list,
                total = response.total ?: list.size
            )
            feedbackPageOf(dto, pageSize)
        }.onFailure {
            Log.w("HelpFeedbackRepo", "loadMyFeedback(p$pageNum) 失败: ${it.message}")
        }
}
