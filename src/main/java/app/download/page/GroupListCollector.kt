/*
 * Receives flow emissions and updates the presenter by kind. Kind 0 stores the value as active
 * download items and refreshes their speeds. Any other kind stores it as completed groups and sums
 * their bytes. Both paths then prune selections to ids that still exist and render again.
 */
package app.download.page

import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem
import com.pelrarix.bwandroidvideo.core.model.download.DownloadVideoGroup
import kotlinx.coroutines.flow.FlowCollector

class GroupListCollector(
    private val presenter: DownloadSelectPresenter,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            presenter.activeItems = value as List<DownloadItem>
            // Speeds are computed from the list stored just above, before the render.
            presenter.speed.updateSpeeds(presenter.activeItems)
            // Drop selections whose items are gone
            presenter.selection.selectedIds.retainAll(presenter.allIds())
            presenter.renderState()
        } else {
            onGroupsUpdated(value as List<DownloadVideoGroup>)
        }
    }

    suspend fun onGroupsUpdated(groups: List<DownloadVideoGroup>) {
        presenter.completedGroups = groups
        // For example, groups of 100 and 250 bytes give usedBytes 350, and an empty list gives 0.
        presenter.usedBytes = groups.sumOf { it.totalBytes }
        // Runs before renderState, so the render comes after watch-mark loading returns.
        presenter.loadWatchMarks(groups)
        presenter.selection.selectedIds.retainAll(presenter.allIds())
        presenter.renderState()
    }
}
