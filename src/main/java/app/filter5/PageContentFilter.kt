package app.filter5

/**
 * 页面内容筛选状态。
 */
data class PageContentFilter(
    /** 选中的标签索引。 */
    val selectedTabIndex: Int?,
)
