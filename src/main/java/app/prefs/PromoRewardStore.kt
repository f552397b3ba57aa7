package app.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** The detail page's promo reward DataStore; SavePromoTimestampTask writes the reward time here. */
val Context.promoDataStore: DataStore<Preferences> by preferencesDataStore(name = "promo_reward")

/** Hands the promo reward code the application context its DataStore lives on. */
open class PromoRewardStore @Inject constructor(
    @ApplicationContext val context: Context,
)
