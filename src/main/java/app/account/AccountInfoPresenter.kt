/*
 * Builds the account info screen's state when a view attaches. load reads the current value of two
 * user flows from the preferences store inside a coroutine, then passes the view one
 * AccountInfoUiState.
 */
package app.account

import app.datastore.UserPrefsStore
import com.pelrarix.bwandroidvideo.core.model.UserProfile
import app.ui.presenter.BasePresenter
import com.pelrarix.bwandroidvideo.ui.feature.settings.account.AccountInfoContract
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class AccountInfoPresenter @Inject internal constructor(private val session: UserPrefsStore) :
    BasePresenter<AccountInfoContract.View>(),
    AccountInfoContract.Presenter {
    override fun onAttach() {
        load()
    }

    override fun load() {
        scope.launch {
            // first() suspends until each flow emits. A null profile means logged out, and null
            // names become empty strings. If the view detached in the meantime, the safe call
            // skips the update.
            val user = session.primaryUserFlow.first() as UserProfile?
            val account = session.tertiaryUserFlow.first() as String?
            (attachedView as AccountInfoContract.View?)?.showAccountInfo(
                AccountInfoUiState(
                    isLoggedIn = user != null,
                    nickname = user?.nickname.orEmpty(),
                    username = account.orEmpty()
                )
            )
        }
    }
}
