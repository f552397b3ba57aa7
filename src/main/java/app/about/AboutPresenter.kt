package app.about

import app.repository.ApiRepository
import app.repository.fetchRemote
import app.ui.presenter.BasePresenter
import com.pelrarix.bwandroidvideo.ui.feature.settings.about.AboutContract
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * About page: a manual update check from the version row, and the hotline row.
 */
class AboutPresenter @Inject constructor(
    private val repo: ApiRepository,
) : BasePresenter<AboutContract.View>(), AboutContract.Presenter {

    private var checkJob: Job? = null

    override fun checkUpdateManually() {
        // A tap while a check is running is ignored.
        if (checkJob?.isActive == true) return
        checkJob = scope.launch {
            view?.showLoading()
            val result = repo.fetchRemote(APP_VERSION)
            view?.hideLoading()
            result.onSuccess { info ->
                view?.showUpdateBadge(info.hasUpdate)
                if (info.hasUpdate) view?.showUpdateDialog(info) else view?.showLatestVersion()
            }.onFailure {
                view?.showCheckFailed()
            }
        }
    }

    override fun onHotlineClicked() {
        view?.showHotlineComingSoon()
    }

    private companion object {
        /** The version the about page shows and the update check sends. */
        const val APP_VERSION = "1.3.1"
    }
}
