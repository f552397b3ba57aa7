/*
 * Describes the tabs and modules of a video detail page. The derived flags and tab lookup scan the
 * lists again on every call. withoutAction returns a pruned copy rather than changing the layout,
 * and DEFAULT is the built-in fallback.
 */
package com.pelrarix.bwandroidvideo.core.model.videodetail

/**
 * 视频详情页的布局配置。
 *
 * @property layoutId 布局 ID。
 * @property version 布局版本。
 * @property tabs 详情页显示的标签列表。
 * @property modules 详情页模块列表。
 * @property isBuiltIn 是否为内置默认布局。
 */
data class DetailLayout(
    val layoutId: String,
    val version: Int,
    val tabs: List<DetailLayoutTab>,
    val modules: List<DetailModule>,
    val isBuiltIn: Boolean = false
) {
    /** 是否包含推荐模块。 */
    val hasRecommend: Boolean get() = modules.any { it is DetailModule.Recommend }

    /** 是否显示讨论标签。 */
    val showDiscussion: Boolean get() = tabs.any { it.key == DetailTabKey.DISCUSSION }

    /**
     * Returns the first tab whose key matches, so a duplicate key later in the list is never
     * reached; returns null when no tab matches.
     */
    fun tab(key: DetailTabKey): DetailLayoutTab? = tabs.find { it.key == key }

    /**
     * 从当前布局里移除指定 [action] 按钮；若移除后 ActionBar 模块为空则整块去掉。
     * 没有任何 ActionBar 含该按钮时返回自身。
     */
    fun withoutAction(action: DetailActionKey): DetailLayout {
        // This pre-scan lets an unaffected layout return the same instance without allocating a
        // copy.
        val changed = modules.any { it is DetailModule.ActionBar && it.buttons.any { b -> b.action == action } }
        if (!changed) return this
        val newModules = modules.mapNotNull { module ->
            if (module is DetailModule.ActionBar) {
                val filtered = module.buttons.filter { it.action != action }
                // For example, removing X from buttons [X, Y] leaves [Y], while an ActionBar
                // holding only [X] is dropped entirely.
                if (filtered.isEmpty()) null else module.copy(buttons = filtered)
            } else {
                module
            }
        }
        // The copy keeps the layoutId, version, tabs and isBuiltIn of this layout.
        return copy(modules = newModules)
    }

    /**
     * DEFAULT_BUTTONS follows the declaration order of the DetailActionKey entries.
     */
    companion object {
        /** 全部操作按钮，每个 [DetailActionKey] 一个，其余参数取默认值。 */
        val DEFAULT_BUTTONS: List<DetailActionButton> = DetailActionKey.entries.map { DetailActionButton(it) }

        /** 内置兜底布局。 */
        val DEFAULT = DetailLayout(
            layoutId = "",
            version = 0,
            tabs = listOf(
                DetailLayoutTab(DetailTabKey.DETAIL),
                DetailLayoutTab(DetailTabKey.DISCUSSION)
            ),
            modules = listOf(
                DetailModule.TitleInfo(id = "title"),
                DetailModule.ActionBar(id = "actions"),
                DetailModule.Episodes(id = "episodes"),
                DetailModule.AdSlot(id = "feed_ad", position = DetailAdPosition.DETAIL_FEED),
                DetailModule.Recommend(id = "recommend")
            ),
            isBuiltIn = true
        )
    }
}
