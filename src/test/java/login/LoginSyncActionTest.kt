/*
 * Checks that LoginSyncAction, through LoginController, reports a share only when its LoginState
 * says the user is signed in, using two hand-written fakes.
 */
package login

import app.source.SourceRepository
import flow.continuation.LoginState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class LoginSyncActionTest {

    private class Reports : SourceRepository {
        var count = 0
        /**
         * Counts reportShare calls; each call returns true.
         */
        override suspend fun reportShare(): Boolean { count++; return true }
    }

    private class Login(private val signedIn: Boolean) : LoginState {
        override suspend fun isLoggedIn() = signedIn
        override suspend fun checkLogin() = signedIn
    }

    @Test
    fun shareIsReportedOnlyForASignedInUser() = runBlocking {
        val reports = Reports()
        LoginSyncAction(LoginController(reports, Login(false))).run()
        // With a signed-out user nothing was reported.
        assertEquals(0, reports.count)
        LoginSyncAction(LoginController(reports, Login(true))).run()
        // The same Reports instance is reused, so 1 means exactly one report, from the signed-in
        // run.
        assertEquals(1, reports.count)
    }
}
