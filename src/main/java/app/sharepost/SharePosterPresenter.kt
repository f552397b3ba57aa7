package app.sharepost

import app.coroutine2.ShareRepository
import app.ui.presenter.BasePresenter
import com.pelrarix.bwandroidvideo.core.model.share.ShareLink
import com.pelrarix.bwandroidvideo.core.model.share.ShareLinkRequest
import com.pelrarix.bwandroidvideo.ui.common.share.SharePosterContract
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import login.LoginController
import login.LoginSyncAction

/**
 * Asks the share repository for a link and hands it to the attached view.
 *
 * Falls back to [ShareLink.NONE] when no link arrives within six seconds or the result is null.
 */
class SharePosterPresenter @Inject constructor(
    internal val repo: ShareRepository,
    private val reporter: LoginController
) : BasePresenter<SharePosterContract.View>(), SharePosterContract.Presenter {

    private var linkJob: Job? = null

    override fun loadLink(request: ShareLinkRequest) {
        // Cancelling the previous job stops an older, slower request from replacing the link of a
        // newer one in the view.
        linkJob?.cancel()
        linkJob = scope.launch {
            // A timeout after 6,000 ms and a null load result both become ShareLink.NONE, so the
            // view always gets a link.
            val link = withTimeoutOrNull(6_000) {
                LoadShareLinkCoroutine(this@SharePosterPresenter, request).invoke()
            } ?: ShareLink.NONE
            (attachedView as SharePosterContract.View?)?.showLink(link)
        }
    }

    override fun onSavedToAlbum() {
        // Launched in the reporter's scope, so the sync does not depend on this presenter's scope.
        reporter.scope.launch { LoginSyncAction(reporter).run() }
    }
}
