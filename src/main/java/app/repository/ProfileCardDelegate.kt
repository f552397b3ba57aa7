/*
 * Forwards unchanged to loadProfileCard with the same repository and user id.
 */
package app.repository

internal suspend fun loadProfileCardDelegate(repository: ApiProvider, userId: Long) =
loadProfileCard(repository, userId)
