package app.home.channel

import flow.continuation.LoginState

/** Wraps [LoginState.checkLogin] of the given state as a suspend lambda. */
fun loadSuspendLambda(p1: LoginState): suspend () -> Any? = {
        p1.checkLogin()
}
