/*
 * Loads the avatar pool and submits a chosen avatar, each in its own coroutine on the presenter's
 * scope, and reports the outcome to whichever view is attached when the result arrives.
 */
package app.avatar

import app.repository.AvatarPoolFetcher
import app.repository.AvatarUpdater
import app.repository.RemoteCallRepository
import app.ui.presenter.BasePresenter
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.userdetail.AvatarPoolItem
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.avatar.AvatarPickerContract
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * 头像选择页 presenter。
 *
 * - load()   → launch + repo.fetchCollection() → showAvatars(items)
 * - submit() → launch + repo.fetchByKey(item.submitUrl) → onSubmitted(displayUrl)
 * - 失败时 → showError(...)
 */
class AvatarPickerPresenter @Inject constructor(
    private val repo: RemoteCallRepository,
) : BasePresenter<AvatarPickerContract.View>(), AvatarPickerContract.Presenter {

    override fun load() {
        scope.launch { loadAvatars() }
    }

    /**
     * Each call starts a separate coroutine, so repeated taps can run several updates at the same
     * time.
     */
    override fun submit(item: AvatarPoolItem) {
        scope.launch { submitAvatar(item) }
    }

    private suspend fun loadAvatars() {
        // fetch returns a Result: on success the items are listed, and on failure a message from
        // AppUtils.getErrorMessage is shown; if attachedView is null, either outcome is dropped.
        val result = AvatarPoolFetcher(repo).fetch()
        result.onSuccess { items ->
            (attachedView as AvatarPickerContract.View?)?.showAvatars(items)
        }
        result.exceptionOrNull()?.let { e ->
            (attachedView as AvatarPickerContract.View?)
                ?.showError(AppUtils.getErrorMessage(e))
        }
    }

    private suspend fun submitAvatar(item: AvatarPoolItem) {
        // The update is keyed by submitUrl; on success the view receives displayUrl, or submitUrl
        // when displayUrl is null.
        val result = AvatarUpdater(repo, item.submitUrl).updateAvatar()
        result.onSuccess {
            (attachedView as AvatarPickerContract.View?)
                ?.onSubmitted(item.displayUrl ?: item.submitUrl)
        }
        result.exceptionOrNull()?.let { e ->
            (attachedView as AvatarPickerContract.View?)
                ?.showError(AppUtils.getErrorMessage(e))
        }
    }
}
