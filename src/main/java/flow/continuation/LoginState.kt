package flow.continuation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The signed-in state of the user, as the presenters and repositories ask it.
 */
interface LoginState {
    /** Whether a user is signed in now. */
    suspend fun isLoggedIn(): Boolean

    /** The signed-in state as a stream; by default the current state, read once. */
    val isLoggedIn: Flow<Boolean> get() = flow { emit(isLoggedIn()) }

    /** Checks the stored session again and returns whether a user is signed in. */
    suspend fun checkLogin(): Boolean
}
