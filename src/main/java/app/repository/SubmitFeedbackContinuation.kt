/*
 * Sends the feedback text to the server; a non-success response is thrown so runCatching turns it
 * into a logged failure.
 */
package app.repository

import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.data.dto.helpfeedback.FeedbackSubmitRequest

/** 提交反馈。任意失败返回 `Result.failure`。 */
suspend fun HelpFeedbackRepository.submitFeedback(content: String): Result<Unit> =
    runCatching {
        val resp = api.feedbackSubmit(FeedbackSubmitRequest(content = content))
        // Falls back to a fixed message when the server sends none.
        if (!resp.isSuccess) throw ServerErrorException(resp.msg ?: "feedback submit failed")
    }.onFailure {
        android.util.Log.w("HelpFeedbackRepo", "submitFeedback 失败: ${it.message}")
    }
