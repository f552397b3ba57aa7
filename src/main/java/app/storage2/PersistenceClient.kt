package app.storage2

import javax.inject.Inject

/**
 * The consent manager: reads and keeps the privacy decision through [persistence].
 */
class PersistenceClient @Inject constructor(
    val persistence: Persistence,
)
