/*
 * Suspends until the presenter's rule-mode state holds a non-null value, then copies the loaded
 * page's detail layout into the presenter and the attached view.
 */
package videodetail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class ApplyLayoutCoroutine(
    val presenter: VideoDetailPresenter,
    val videoId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits for the layout source before applying the current page's layout.
        presenter.searchSources.ruleMode.state.first { it != null }
        // Nothing is applied if the page data is missing or now belongs to another video.
        presenter.pageData
            ?.takeIf { it.info.videoId == videoId }
            ?.let {
                val layout = it.detailLayout
                presenter.layout = layout
                presenter.attachedView?.applyDetailLayout(layout)
            }
    }
}
