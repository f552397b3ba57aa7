package flow.continuation

/**
 * The signed-in state of the user, as the presenters and repositories ask it.
 */
interface LoginState {
    /** Whether a user is signed in now. */
    suspend fun isLoggedIn(): Boolean

    /** Checks the stored session again and returns whether a user is signed in. */
    suspend fun checkLogin(): Boolean
}
