/*
 * Fetches the FAQ list on Dispatchers.IO and maps each entry to a HelpFeedbackItem. An
 * unsuccessful response, one without data, or a thrown call comes back as a logged failed Result.
 */
package app.repository

import android.util.Log
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.model.helpfeedback.HelpFeedbackItem
import com.pelrarix.bwandroidvideo.core.network.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * FAQ 列表：直接返回 `List<HelpFeedbackItem>`。
 */
class HelpFeedbackRepository @Inject constructor(val api: ApiService) {

    suspend fun loadFaqList(): Result<List<HelpFeedbackItem>> = withContext(Dispatchers.IO) {
        runCatching {
            val r = api.helpFeedbackList()
            val dto = r.data?.takeIf { r.isSuccess } ?: throw ServerErrorException(r.msg ?: "faq list failed")
            // A null question or answer becomes an empty string, so the items never hold nulls.
            dto.list.map { HelpFeedbackItem(it.id, it.question.orEmpty(), it.answer.orEmpty()) }
        }.onFailure { Log.w("HelpFeedbackRepo", "loadFaqList 失败: ${it.message}") }
    }
}
