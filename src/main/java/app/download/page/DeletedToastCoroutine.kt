/*
 * Deletes every episode of the given groups in one repository call, then shows the deleted toast
 * only if a view is still attached.
 */
package app.download.page

import com.pelrarix.bwandroidvideo.core.model.download.DownloadVideoGroup
import kotlinx.coroutines.CoroutineScope

class DeletedToastCoroutine(
    private val presenter: DownloadSelectPresenter,
    private val groups: List<DownloadVideoGroup>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Flattens the groups to their episode ids so a single removeAll covers all of them.
        presenter.repository.removeAll(groups.flatMap { group -> group.episodes.map { it.id } })
        presenter.attachedView?.showDeletedToast()
    }
}
