/*
 * Keeps four string-keyed collections purely in memory; every instance starts with all of them
 * empty, and their contents vanish with it.
 */
package review

import app.datastore.UserPrefsStore
import app.di.ServiceProvider
import javax.inject.Inject

// 本地 mock 数据源：在内存中维护评价相关状态。
class ReviewLocalStore @Inject constructor(
    mock: ServiceProvider,
    sessionStore: UserPrefsStore,
) {
    private val concludedOverrides = mutableMapOf<String, Boolean>()
    private val localReviews = mutableMapOf<String, String>()
    private val likedReviews = mutableSetOf<String>()
    private val danglingBinds = mutableMapOf<String, String>()
}
