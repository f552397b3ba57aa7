/*
 * Wraps owner.updateChannel.refresh() as a suspend call that can be passed around.
 */
package app.rules

/** 挂起执行 owner.updateChannel 的刷新操作。 */
class RefreshListSuspend(private val owner: RuleSyncManager) {

    suspend operator fun invoke() {
        owner.updateChannel.refresh()
    }
}
