/*
 * When no channels are held yet, shows cached tabs at once and selects a default channel, then
 * fetches channels from the presenter in every case.
 */
package app.home

import com.pelrarix.bwandroidvideo.ui.feature.home.HomeContract

class LoadChannelsJob(
    private val presenter: HomePresenter,
) {
    suspend operator fun invoke() {
        if (presenter.channels.isEmpty()) {
            val cached = presenter.configRepo.store.loadTabsCache()
            // A null or empty cache leaves the view untouched until the fetch.
            if (!cached.isNullOrEmpty()) {
                presenter.channels = cached
                presenter.selectDefaultChannel(cached)
                (presenter.attachedView as HomeContract.View?)?.showChannels(cached, presenter.selectedIndex)
            }
        }
        presenter.fetchChannels()
    }
}
