/*
 * A coroutine started at construction mirrors the session flow into loggedIn, and onTabSelected
 * reads that flag synchronously; when it blocks the tab, it stores the tab id in pendingTab before
 * opening the login screen.
 */
package app.tabs

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabItem
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabRoute
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity
import kotlinx.coroutines.launch
import app.datastore.AccountSessionStore

/**
 * 邀请 tab 处理器：未登录时拦截邀请 tab 并打开登录页。
 *
 * - 登录态自 [AccountSessionStore.primaryUserFlow] 缓冲，[onTabSelected] 同步取用。
 * - 非 invite tab、已登录或登录态尚未就绪：不拦。
 */
class InviteTabHandler(
    val session: AccountSessionStore,
    private val scope: LifecycleCoroutineScope,
    private val contextProvider: TabHostAction,
) {
    val pendingTab = PendingTab()

    /** 最新登录态缓冲；null = 尚未收到会话态。 */
    @Volatile
    var loggedIn: Boolean? = null

    init {
        // Collection lasts as long as the lifecycle scope, so loggedIn follows later logins and
        // logouts.
        scope.launch {
            // Any non-null snapshot counts as logged in.
            session.primaryUserFlow.collect { snapshot ->
                loggedIn = snapshot != null
            }
        }
    }

    /** 处理 tab 选中。返回 true 表示已拦截并启动登录页。 */
    fun onTabSelected(tab: AppTabItem): Boolean {
        if (tab.route != AppTabRoute.Invite) return false
        if (loggedIn != false) return false // 已登录或登录态尚未就绪 → 放行
        // A null context lets the tab through without blocking it.
        val ctx = contextProvider.invoke() as Context? ?: return false
        pendingTab.tabId = tab.id
        ctx.startActivity(LoginActivity.createLoginIntent(ctx))
        return true
    }
}
