/*
 * Connects the error log view to the repository's store. Once attached, it pushes every records
 * list the store emits to the view and skips any list that arrives while no view is set; clear
 * replaces the stored records with an empty list.
 */
package app.errorlog

import app.playback.error.PlaybackErrorRepository
import app.ui.presenter.BasePresenter
import com.pelrarix.bwandroidvideo.ui.feature.settings.playerror.PlaybackErrorLogContract
import javax.inject.Inject
import kotlinx.coroutines.launch

class ErrorLogPresenter @Inject constructor(
    val log: PlaybackErrorRepository,
) : PlaybackErrorLogContract.Presenter, BasePresenter<PlaybackErrorLogContract.View>() {

    // 订阅 Store 的记录流
    override fun onAttach() {
        scope.launch {
            log.store.records.collect { view?.showRecords(it) }
        }
    }

    override fun clear() {
        scope.launch {
            log.store.editRecords { emptyList() }
        }
    }
}
