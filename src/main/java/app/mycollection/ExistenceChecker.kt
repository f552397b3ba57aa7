/*
 * Runs one repository call for an id, using loadWithContext when enabled is true and
 * fetchInteraction when it is false, and reports whether that call's Result succeeded.
 */
package app.mycollection

class ExistenceChecker(
    private val enabled: Boolean,
    private val source: MyCollectionPresenter,
    private val id: Long
) {
    // Pairs the id with whether the repository call succeeded.
    suspend fun check(): Pair<Long, Boolean> {
        return id to if (enabled) {
            source.repository.loadWithContext(
                id
            ).isSuccess
        } else {
            source.repository.fetchInteraction(
                id
            ).isSuccess
        }
    }
}
