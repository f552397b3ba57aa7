package login

import app.datastore.UserPrefsStore
import com.pelrarix.bwandroidvideo.core.model.UserProfile
import flow.continuation.LoginState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The signed-in state read from the stored session: a user is signed in when the stored profile
 * says so; a missing profile counts as signed out.
 */
class LoginStateProviderImpl(private val sessionStore: UserPrefsStore) : LoginState {
    override suspend fun isLoggedIn(): Boolean =
        (sessionStore.primaryUserFlow.first() as UserProfile?)?.isLoggedIn == true

    /** Each stored profile as signed in or not. */
    override val isLoggedIn: Flow<Boolean>
        get() = sessionStore.primaryUserFlow.map { (it as UserProfile?)?.isLoggedIn == true }

    /** Reads the stored session afresh; nothing is cached here, so this is the same read. */
    override suspend fun checkLogin(): Boolean = isLoggedIn()
}
