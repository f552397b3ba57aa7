/*
 * Lets code outside constructor injection get the UserPrefsStore from Hilt's SingletonComponent.
 */
package app.home.recommend

import app.datastore.UserPrefsStore
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface SessionStoreEntryPoint {
    fun sessionStore(): UserPrefsStore
}
