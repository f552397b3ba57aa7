/*
 * Wraps owner.updateGate.load() as a suspend call that can be passed around.
 */
package app.rules

/** 挂起执行 owner.updateGate 的加载操作。 */
class LoadPlaylistSuspend(private val owner: RuleSyncManager) {

    suspend operator fun invoke() {
        owner.updateGate.load()
    }
}
