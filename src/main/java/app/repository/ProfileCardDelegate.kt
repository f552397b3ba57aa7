package app.repository

/**
 * Forwards to loadProfileCard, so concurrency and failure behaviour are the same.
 */
suspend fun loadProfileCardDelegate(repository: ProfileRepository, userId: Long) =
loadProfileCard(repository, userId)
