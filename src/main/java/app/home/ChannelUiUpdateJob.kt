/*
 * Syncs the presenter's channels through the config repository; a non-null result replaces them
 * and is pushed to the attached view.
 */
package app.home

import com.pelrarix.bwandroidvideo.ui.feature.home.HomeContract

class ChannelUiUpdateJob(
    private val presenter: HomePresenter,
) {
    suspend operator fun invoke() {
        val updated = presenter.configRepo.syncChannelConfigs(presenter.channels) ?: return
        presenter.channels = updated
        (presenter.attachedView as HomeContract.View?)?.updateChannelUiConfigs(updated)
    }
}
