package app.storage2

import javax.inject.Inject

/**
 * Takes Persistence by injection but keeps no reference to it.
 */
class PersistenceClient @Inject constructor(
    persistence: Persistence,
)
