package app.repository

import app.profile2.ProfileRepository

/**
 * Forwards to loadProfileCard, so concurrency and failure behaviour are the same.
 */
internal suspend fun loadProfileCardDelegate(repository: ProfileRepository, userId: Long) =
loadProfileCard(repository, userId)
