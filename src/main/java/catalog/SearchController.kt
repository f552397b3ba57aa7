package catalog

import app.repository.WatchRoomRepository
import datastore.SearchFilterStore
import javax.inject.Inject

/** Search over the search repository with the stored filters. The singleton component builds it (binding 115); nothing injects it. */
class SearchController @Inject constructor(
    searchRepository: WatchRoomRepository,
    filterStore: SearchFilterStore,
)
