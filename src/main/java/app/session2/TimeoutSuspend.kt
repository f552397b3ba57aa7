package app.session2

internal class TimeoutSuspend(private val owner: SessionSyncer) {

    suspend operator fun invoke() {
        // Returns once whenReady does; nothing else runs after it.
        owner.whenReady()
    }
}
