package app.repository

import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.model.app.RichTextContent
import com.pelrarix.bwandroidvideo.core.network.ApiService
import javax.inject.Inject

class VideoDetailRepository @Inject constructor(
    private val api: ApiService,
    mock: ServiceProvider,
) {
    /**
     * Its one caller, RichTextFetcher, wants the rich-text page with this id; FetchRichText reads it
     * on the IO dispatcher and holds any failure in the Result.
     */
    suspend fun fetchById(id: Int): Result<RichTextContent> = FetchRichText(api)(id)
}
