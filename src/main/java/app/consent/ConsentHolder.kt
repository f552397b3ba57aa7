package app.consent

import app.storage2.PersistenceClient
import javax.inject.Inject

/**
 * consentManager has no val, so it is not kept as a property.
 */
class ConsentHolder @Inject constructor(consentManager: PersistenceClient)
