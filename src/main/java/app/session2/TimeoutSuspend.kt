package app.session2

internal class TimeoutSuspend(private val owner: SessionSyncer) {

    suspend operator fun invoke() {
        // Returns once awaitInitialized does; nothing else runs after it.
        owner.awaitInitialized()
    }
}
