/*
 * Saves the given reward timestamp into the promo DataStore through SaveRewardTimeAction, in one
 * suspending edit.
 */
package app.promo

import androidx.datastore.preferences.core.edit
import app.prefs.SaveRewardTimeAction
import app.prefs.promoDataStore

class SavePromoTimestampTask(val owner: GestureTracker, val timestamp: Long) {
	suspend fun run() {
		val context = owner.store.context
		context.promoDataStore.edit(SaveRewardTimeAction(timestamp, null))
	}
}
