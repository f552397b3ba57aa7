/*
 * Fetches one rich text by id on the IO dispatcher into a RichTextContent, with any exception
 * wrapped in a failed Result.
 */
package app.repository

import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.model.app.RichTextContent
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.app.RichTextDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 拉取一条富文本正文。*/
internal class FetchRichText(private val api: ApiService) :
    suspend (Int) -> Result<RichTextContent> {
    override suspend fun invoke(textId: Int): Result<RichTextContent> = withContext(Dispatchers.IO) {
        runCatching {
            val response = api.getRichText(textId)
            // Throws unless isSuccess holds and data is non-null; the server msg is preferred over
            // the fixed tag.
            val data: RichTextDto = response.data.takeIf { response.isSuccess && it != null }
                ?: throw ServerErrorException(response.msg ?: "rich-text fetch failed")
            // A missing title or html becomes an empty string, not an error.
            RichTextContent(data.title ?: "", data.html ?: "")
        }
    }
}
