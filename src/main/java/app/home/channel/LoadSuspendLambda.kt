package app.home.channel

import flow.continuation.LoginChecker
import flow.continuation.LoginState

/** Wraps [LoginChecker.load] of the given state as a suspend lambda. */
fun loadSuspendLambda(p1: LoginState): suspend () -> Any? = {
        (p1 as LoginChecker).load()
}
