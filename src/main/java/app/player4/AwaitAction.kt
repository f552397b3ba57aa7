/*
 * Exposes a suspending await that returns whatever the wrapped download task's invoke yields.
 */
package app.player4

class AwaitAction(private val action: PrecacheDownloadTask) {

    suspend fun await(): Any {
        return action.invoke()
    }
}
