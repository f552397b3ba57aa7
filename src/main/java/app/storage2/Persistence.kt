package app.storage2

/** What [PersistenceClient] is given; [StoreBackedPersistence] backs it with ConsentPreferences. */
interface Persistence {
    /** The stored privacy decision: true accepted, false declined, null not asked yet. */
    suspend fun decision(): Boolean?

    suspend fun decide(accepted: Boolean)
}
