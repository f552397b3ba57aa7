/*
 * Reacts to session logout reasons: a manual logout changes nothing here, while any other reason
 * drops the interceptor token and clears the stored session preferences.
 */
package com.pelrarix.bwandroidvideo

import androidx.datastore.preferences.core.edit
import app.net.LogoutReason
import app.datastore.sessionDataStore
import kotlinx.coroutines.flow.FlowCollector

class SessionLogoutCollector(val app: App) : FlowCollector<LogoutReason> {
    override suspend fun emit(value: LogoutReason) {
        when (value) {
            LogoutReason.MANUAL -> { }
            else -> {
                app.authInterceptor.token = null
                app.sessionStore.appContext.sessionDataStore.edit { it.clear() }
            }
        }
    }
}
