package app.download3

import kotlinx.coroutines.CoroutineScope

internal class DeleteSelectedCoroutine(private val presenter: DownloadingPresenter, private val ids: List<String>) : suspend (CoroutineScope) -> Unit {

    /**
     * The toast is shown only after removeAll returns, and is skipped when the view is detached.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.repo.removeAll(ids)
        presenter.view?.showDeletedToast()
    }

}
