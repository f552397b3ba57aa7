package homefeed

import app.queue.TaskQueue
import app.repository.HomeFeedRepository
import datastore.HomeFeedStore
import javax.inject.Inject

/** Home feed over its repository, store and cache, posting to the overlay task queue. The singleton component builds it (binding 160); nothing injects it. */
class HomeFeedController @Inject constructor(
    feedRepository: HomeFeedRepository,
    feedStore: HomeFeedStore,
    eventBus: TaskQueue,
    feedCache: HomeFeedCache,
)
