/*
 * Lists the app_page targets the client recognises, each with its wire id, whether it needs login,
 * and whether it has a built-in icon. Lookups run from strings to a constant: of checks the type
 * and then calls fromWire, fromWire matches the trimmed id, and builtinIconTarget also filters on
 * the icon flag. Any mismatch gives null, never an exception.
 */
package com.pelrarix.bwandroidvideo.core.model.apppage

/**
 * 可跳转的「内置页面（app_page）」目标注册表。
 *
 * 结构化目标 `target_type=app_page` + `target_id`（下划线蛇形 ASCII）下客户端认识的
 * 合法 target_id 集合；未列出者 [fromWire] 返回 null，由调用处忽略。
 *
 * 每个成员固化「是否需登录」+「是否自带内置图标」两件事。
 */
enum class AppPageTarget(
    /** 蛇形 ASCII id。 */
    val wire: String,
    /** 该页面是否需要登录才可用。 */
    val requiresLogin: Boolean,
    /** 是否自带内置图标。 */
    val hasBuiltinIcon: Boolean,
) {
    /** 下载（免登录） */
    DOWNLOAD("download", requiresLogin = false, hasBuiltinIcon = true),

    /** 我的关注 */
    FOLLOW("follow", requiresLogin = true, hasBuiltinIcon = true),

    /** 我的收藏 */
    COLLECTION("collection", requiresLogin = true, hasBuiltinIcon = true),

    /** 已订购（未接通，决策层落 Placeholder） */
    PURCHASED("purchased", requiresLogin = true, hasBuiltinIcon = true),

    /** 我的设备 */
    DEVICES("devices", requiresLogin = true, hasBuiltinIcon = true),

    /** 我的订单 */
    ORDERS("orders", requiresLogin = true, hasBuiltinIcon = true),

    /** 任务中心 */
    TASK_CENTER("task_center", requiresLogin = true, hasBuiltinIcon = true),

    /** 邀请好友 */
    INVITE("invite", requiresLogin = true, hasBuiltinIcon = false),

    /** 编辑资料 */
    EDIT_PROFILE("edit_profile", requiresLogin = true, hasBuiltinIcon = false),

    /** 帮助（免登录） */
    HELP("help", requiresLogin = false, hasBuiltinIcon = true),

    /** 设置（免登录） */
    SETTINGS("settings", requiresLogin = false, hasBuiltinIcon = true),

    /** 消息中心（免登录） */
    MESSAGES("messages", requiresLogin = false, hasBuiltinIcon = true),

    /** 观看历史（免登录） */
    HISTORY("history", requiresLogin = false, hasBuiltinIcon = false),

    /** VIP 会员（免登录） */
    VIP("vip", requiresLogin = false, hasBuiltinIcon = false);

    /**
     * All three lookups return null for unknown input, so callers treat it as absent rather than
     * handling errors.
     */
    companion object {
        /** 结构化目标的顶层 target_type。 */
        const val TARGET_TYPE = "app_page"

        /**
         * 把 wire 串（先 trim）映射为枚举；null、空串或未列出者返回 null。
         */
        fun fromWire(raw: String?): AppPageTarget? {
            // Trimming lets " follow " match FOLLOW; null turns into an empty string, which
            // matches none of the listed wire ids.
            val clean = raw?.trim().orEmpty()
            // The match is exact and case-sensitive, so "Follow" returns null.
            return entries.firstOrNull { it.wire == clean }
        }

        /**
         * The type is trimmed but case-sensitive: of(" app_page ", "vip") gives VIP, while
         * "APP_PAGE" or a null type gives null without reading the id.
         */
        fun of(targetType: String?, targetId: String?): AppPageTarget? =
            if (targetType?.trim() == TARGET_TYPE) fromWire(targetId) else null

        /**
         * 「自带内置图标」的目标；非 app_page 类或无内置图标时返回 null。
         */
        fun builtinIconTarget(targetType: String?, targetId: String?): AppPageTarget? =
            of(targetType, targetId)?.takeIf { it.hasBuiltinIcon }
    }
}
