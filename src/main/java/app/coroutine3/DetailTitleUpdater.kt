/*
 * Resolves a detail layout and, given a usable video title, writes that title as a "title" query
 * parameter into every H5 path and Webview URL among its tabs. Otherwise the resolved layout comes
 * back unchanged.
 */
package app.coroutine3

import app.detail.LayoutRepository
import app.network.client.trimToNull
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailLayout
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailTabTarget
import javax.inject.Inject

class DetailTitleUpdater @Inject constructor(
    private val bundles: LayoutRepository,
) {

    suspend fun applyTabTitles(videoTitle: String?, layoutId: String?): DetailLayout {
        val layout = bundles.resolveLayout(layoutId)
        // When trimToNull gives null, no rewriting happens and the resolved layout is returned as
        // is.
        val title = videoTitle.trimToNull() ?: return layout
        val tabs = layout.tabs
        // If no tab targets a web page, copying is skipped and the same layout instance is
        // returned.
        if (tabs.none { it.target is DetailTabTarget.H5 || it.target is DetailTabTarget.Webview }) {
            return layout
        }
        // Tabs with other target kinds keep their original tab object.
        return layout.copy(
            tabs = tabs.map { tab ->
                when (val target = tab.target) {
                    is DetailTabTarget.H5 -> tab.copy(
                        target = target.copy(h5Path = app.util.setQueryParameter(target.h5Path, "title", title)),
                    )
                    is DetailTabTarget.Webview -> tab.copy(
                        target = target.copy(url = app.util.setQueryParameter(target.url, "title", title)),
                    )
                    else -> tab
                }
            },
        )
    }
}
