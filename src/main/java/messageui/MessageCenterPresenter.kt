/*
 * Loads the category summaries for the message center and sends category taps to the right list or
 * to login. load fetches all categories and renders them, showing the loading indicator only until
 * the first success. For signed-out users it also passes the newest broadcast time to the badge
 * syncer. Interaction categories need a login check, and broadcast categories open directly.
 */
package messageui

import app.repository.MessageRepository
import app.ui.presenter.BasePresenter
import com.pelrarix.bwandroidvideo.core.model.message.MessageCategorySummary
import com.pelrarix.bwandroidvideo.core.model.message.MessageEntryType
import com.pelrarix.bwandroidvideo.ui.feature.message.MessageCenterContract
import flow.continuation.LoginState
import javax.inject.Inject
import kotlinx.coroutines.launch
import summary.MessageSyncer
import summary.BroadcastTimesKt

class MessageCenterPresenter @Inject constructor(
    private val repo: MessageRepository,
    private val loginState: LoginState,
    private val badgeRepo: MessageSyncer
) : BasePresenter<MessageCenterContract.View>(), MessageCenterContract.Presenter {

    /**
     * Stays false until a fetch succeeds, so later reloads refresh without the loading indicator.
     */
    private var categoriesLoaded = false

    override fun load() {
        scope.launch {
            if (!categoriesLoaded) attachedView?.showLoading()
            val result = repo.fetchAll()
            if (result.isSuccess) {
                val categories = result.getOrThrow()
                categoriesLoaded = true
                attachedView?.renderCategories(categories)
                // Signed-out users: sync the newest broadcast time for the badge.
                if (!loginState.isLoggedIn()) {
                    val latestBroadcast = BroadcastTimesKt.latestBroadcastAt(categories)
                    if (latestBroadcast > 0) {
                        // Runs on the syncer's own scope rather than this presenter's and is not
                        // awaited. A value of zero or less skips the sync entirely.
                        badgeRepo.scope.launch { badgeRepo.syncLatest(latestBroadcast) }
                    }
                }
            } else {
                // On failure the categories from earlier successful loads stay as they were
                // rendered.
                attachedView?.showError("")
            }
            // Runs after both success and failure, even on reloads where no loading indicator was
            // shown.
            attachedView?.hideLoading()
        }
    }

    override fun onCategoryClick(entry: MessageCategorySummary) {
        // Only interaction categories need a signed-in user, and a signed-out tap goes to login
        // instead of the list.
        if (entry.entryType == MessageEntryType.INTERACTION) {
            scope.launch {
                if (loginState.isLoggedIn()) {
                    attachedView?.openInteractionList(entry)
                } else {
                    attachedView?.navigateToLogin()
                }
            }
        } else {
            attachedView?.openBroadcastList(entry)
        }
    }
}
