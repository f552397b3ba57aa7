/*
 * Checks AppPageRouteDecider.decide, which turns a target string and the login state into one
 * Decision, and AppPageTarget.builtinIconTarget.
 */
package com.pelrarix.bwandroidvideo.core.model.apppage

import com.pelrarix.bwandroidvideo.core.model.apppage.AppPageRouteDecider.Decision
import org.junit.Assert.assertEquals
import org.junit.Test

/** What a tap on an app-page target does (AppPageNavigator acts on the decision). */
class AppPageRouteDeciderTest {
    @Test
    fun unknownIgnoredUnwiredPlaceholderLoginOnlyWhereNeeded() {
        // The target is trimmed but case matters: "Follow" is ignored, while " follow " matches.
        assertEquals(Decision.Ignore, AppPageRouteDecider.decide("Follow", loggedIn = false))
        assertEquals(Decision.Ignore, AppPageRouteDecider.decide(null, loggedIn = true))
        // purchased gives Placeholder even when logged out, so no login is asked for it.
        assertEquals(Decision.Placeholder(AppPageTarget.PURCHASED), AppPageRouteDecider.decide("purchased", loggedIn = false))
        // follow needs login and gives Login when logged out. download opens without login.
        assertEquals(Decision.Login, AppPageRouteDecider.decide(" follow ", loggedIn = false))
        assertEquals(Decision.Open(AppPageTarget.FOLLOW), AppPageRouteDecider.decide("follow", loggedIn = true))
        assertEquals(Decision.Open(AppPageTarget.DOWNLOAD), AppPageRouteDecider.decide("download", loggedIn = false))
    }

    @Test
    fun builtinIconsOnlyForAppPageTargetsThatHaveOne() {
        // Both the link type and the target must match. The type is trimmed, and invite gives
        // null.
        assertEquals(AppPageTarget.HELP, AppPageTarget.builtinIconTarget(" app_page ", "help"))
        assertEquals(null, AppPageTarget.builtinIconTarget("app_page", "invite"))
        assertEquals(null, AppPageTarget.builtinIconTarget("url", "help"))
    }
}
