package com.pelrarix.bwandroidvideo.core.model.apppage

/**
 * 「跳转内置页面」的**纯路由决策**（零 Android 依赖以便纯单测）。
 *
 * 调用方只执行它给出的 [Decision]。未接通目标（如「已订购」）在决策层就被特定化为
 * [Decision.Placeholder]，先于登录判断。
 */
object AppPageRouteDecider {

    /** 路由决策结果（密封集合 → 调用方用 `when` 穷尽）。 */
    sealed interface Decision {
        /** 需要登录但当前未登录。 */
        data object Login : Decision

        /** 已实现 → 打开 [target] 对应页。 */
        data class Open(val target: AppPageTarget) : Decision

        /** 未接通 → 仅提示，不打开 [target]。 */
        data class Placeholder(val target: AppPageTarget) : Decision

        /** 未知/未列出的 target_id → 静默忽略。 */
        data object Ignore : Decision
    }

    /** 尚未接通的目标：命中时决策为 [Decision.Placeholder]。 */
    private val NOT_IMPLEMENTED: Set<AppPageTarget> = setOf(AppPageTarget.PURCHASED)

    /** @param loggedIn 调用瞬间的登录态（由调用方注入，保持本类同步可测）。 */
    fun decide(targetId: String?, loggedIn: Boolean): Decision {
        // A null, blank or unlisted id yields Ignore before login state is looked at, so unknown
        // ids never prompt a login.
        val target = AppPageTarget.fromWire(targetId) ?: return Decision.Ignore
        return when {
            // This check runs before the login check. PURCHASED with loggedIn=false therefore
            // yields Placeholder, not Login, so a logged-out user is never asked to log in for a
            // page that cannot open.
            NOT_IMPLEMENTED.contains(target) -> Decision.Placeholder(target)
            target.requiresLogin && !loggedIn -> Decision.Login
            else -> Decision.Open(target)
        }
    }
}
