package repository

import app.datastore.UserPrefsStore
import app.repository.WatchRoomRepository
import javax.inject.Inject

/** Search history over the search repository and the session. The singleton component builds it (binding 174); nothing injects it. */
class SearchHistoryRepository @Inject constructor(
    searchRepository: WatchRoomRepository,
    sessionStore: UserPrefsStore,
)
