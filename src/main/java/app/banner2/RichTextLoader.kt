/*
 * Fetches one rich-text item and opens its title and HTML as a page, or shows a toast when the
 * fetch fails.
 */
package app.banner2

import android.content.Context
import com.pelrarix.bwandroidvideo.R
import app.network.client.openHtmlPage
import app.network.client.showToast

class RichTextLoader(
    private val fetcher: RichTextFetcher,
    private val richTextId: Int,
    private val context: Context
) {
    /**
     * Suspends, so it must run inside a coroutine.
     */
    suspend fun load() {
        fetcher.fetchRichText(richTextId)
            .onSuccess { content ->
                openHtmlPage(context, content.title, content.html)
            }
            .onFailure {
                showToast(context, R.string.banner_rich_text_load_failed)
            }
    }
}
