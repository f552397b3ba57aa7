/*
 * Hilt entry point into the singleton component, giving non-injected code such as AppPageNavigator
 * the login state, user repository and stored session.
 */
package app.banner2

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import app.datastore.UserPrefsStore
import app.repository.UserDynamicRepository
import flow.continuation.LoginState

@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface AppSessionEntryPoint {
    fun loginState(): LoginState
    fun userDetail(): UserDynamicRepository
    fun session(): UserPrefsStore
}
