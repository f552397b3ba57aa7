package app.download3

import kotlinx.coroutines.CoroutineScope

internal class DeleteSelectedCoroutine(private val presenter: DownloadingPresenter, private val ids: List<String>) : suspend (CoroutineScope) -> Unit {

    /**
     * The toast is shown only after deleteItems returns, and is skipped when the view is detached.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.repository.deleteItems(ids)
        presenter.view?.showDeletedToast()
    }

}
