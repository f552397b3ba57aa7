/*
 * Keeps the home channel list, the selected index and two flags, and drives loading through jobs
 * launched on the presenter scope. onAttach shows any channels it already holds, then either
 * refreshes their UI or starts a full load. fetchChannels stores a non-empty refreshed order, and
 * the default channel is applied only until the user picks one.
 */
package app.home

import app.home3.HomeChannelSync
import app.repository.WatchRoomRepository
import app.ui.presenter.BasePresenter
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.Channel
import com.pelrarix.bwandroidvideo.ui.feature.home.HomeContract
import javax.inject.Inject
import kotlinx.coroutines.launch

class HomePresenter @Inject constructor(
    val configRepo: HomeChannelSync,
    val searchRepo: WatchRoomRepository
) : BasePresenter<HomeContract.View>(), HomeContract.Presenter {

    /**
     * Set only after a non-empty fetch, and onAttach uses it to choose between the UI update job
     * and a full load.
     */
    var channelsLoaded = false
    var channels: List<Channel> = emptyList()
    var selectedIndex = 0
    /**
     * Once true, selectDefaultChannel no longer moves the selection.
     */
    var userSelected = false

    override fun onAttach() {
        scope.launch { SearchHotWordsJob(this@HomePresenter)() }
        val hasChannels = channels.isNotEmpty()
        if (hasChannels) {
            (view as HomeContract.View?)?.showChannels(channels, selectedIndex)
        }
        if (channelsLoaded) {
            scope.launch { ChannelUiUpdateJob(this@HomePresenter)() }
        } else {
            scope.launch { LoadChannelsJob(this@HomePresenter)() }
        }
    }

    override fun loadChannels() {
        scope.launch { PollRefreshJob(this@HomePresenter)() }
    }

    suspend fun fetchChannels() {
        val result = configRepo.refreshChannelOrder()
        result.getOrNull()?.let { fetched ->
            if (fetched.isNotEmpty()) {
                channelsLoaded = true
                channels = fetched
                selectDefaultChannel(fetched)
                (view as HomeContract.View?)?.showChannels(fetched, selectedIndex)
            }
        }
        // Only show error if we have no cached channels to display
        result.exceptionOrNull()?.let { error ->
            if (channels.isEmpty()) {
                if (AppUtils.isNetworkError(error)) {
                    (view as HomeContract.View?)?.showChannelsLoadError()
                } else {
                    (view as HomeContract.View?)?.showError(
                        AppUtils.getErrorMessage(error)
                    )
                }
            }
        }
    }

    fun selectDefaultChannel(list: List<Channel>) {
        if (userSelected) return
        val idx = list.indexOfFirst { it.isDefault }
        // With no default channel, the current index stays as it is.
        if (idx >= 0) selectedIndex = idx
    }

    fun selectChannel(index: Int) {
        // With 3 channels, index 5 is rejected; with an empty list any index is stored unchecked.
        if ((index < 0 || index >= channels.size) && channels.isNotEmpty()) return
        if (index != selectedIndex) userSelected = true
        selectedIndex = index
    }


}
