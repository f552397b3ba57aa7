/*
 * Keeps the consent decision in ConsentPreferences.
 */
package app.storage2

import app.datastore.ConsentPreferences
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Implements Persistence over ConsentPreferences.
 */
class StoreBackedPersistence @Inject constructor(
    private val store: ConsentPreferences,
) : Persistence {
    /**
     * Returns null until a decision is saved; accepted is read only once decided is true.
     */
    override suspend fun decision(): Boolean? = if (store.decided.first()) store.accepted.first() else null

    override suspend fun decide(accepted: Boolean) = store.save(accepted)
}
