package catalog

import app.repository.WatchRoomRepository
import datastore.HotSearchStore
import javax.inject.Inject

/** Hot searches from the search repository, kept in [HotSearchStore]. The singleton component builds it (binding 187); nothing injects it. */
class HotSearchController @Inject constructor(
    hotSearchStore: HotSearchStore,
    searchRepository: WatchRoomRepository,
)
