package app.storage2

import app.datastore.ConsentPreferences
import javax.inject.Inject

/**
 * Implements Persistence over ConsentPreferences; the store parameter is not retained.
 */
class StoreBackedPersistence @Inject constructor(
    store: ConsentPreferences,
) : Persistence
