package app.device

suspend fun loginStateCollector(controller: LoginLifecycleObserver) {
    // Last login value seen by the collector, shared across emissions
    var lastLogin: Boolean? = null
    controller.loginState.isLoggedIn.collect { login ->
        if (lastLogin != null && lastLogin != login) {
            // Skipped on the first emission; runs only when the login value changes.
            observer(controller)
        }
        lastLogin = login
    }
}
