package app.datastore

import android.content.Context

/**
 * A separate file from other settings. The name "privacy_consent" is on disk, so it must stay
 * fixed.
 */
val Context.privacyConsentDataStore by AppUtils.createPreferencesDataStore("privacy_consent")
