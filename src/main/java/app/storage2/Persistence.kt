package app.storage2

/** What [PersistenceClient] is given; [StoreBackedPersistence] backs it with ConsentPreferences. */
interface Persistence
