/*
 * Suspending callable whose only step is to call refreshConfig on the repository.
 */
package app.common.async

import app.caltelix.CalteLixRepository

/** 重新拉取遠端設定。 */
class BannerTouchHelper(private val manager: CalteLixRepository) {

    suspend operator fun invoke() {
        manager.refreshConfig()
    }
}
