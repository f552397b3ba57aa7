/*
 * Writes the captured value through the owner's store each time it is invoked.
 */
package app.session2

internal class EditPreferencesSuspend(private val owner: SessionSyncer, private val value: String) {

    suspend operator fun invoke() {
        owner.store.edit(value)
    }
}
