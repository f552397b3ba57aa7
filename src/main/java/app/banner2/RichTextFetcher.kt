/*
 * Fetches rich-text content by its integer id through VideoDetailRepository and returns the
 * repository's Result unchanged.
 */
package app.banner2

import javax.inject.Inject
import app.repository.VideoDetailRepository
import com.pelrarix.bwandroidvideo.core.model.app.RichTextContent

/** ID-based rich-text resolution helper. */
class RichTextFetcher @Inject constructor(
    private val richTextRepository: VideoDetailRepository
) {
    suspend fun fetchRichText(richTextId: Int): Result<RichTextContent> = richTextRepository.fetchById(richTextId)
}
