package app.filter5

import com.pelrarix.bwandroidvideo.core.model.home.ChannelNavBarTab

/**
 * 频道容器导航栏的渲染决策（纯数据）：需不需要画 / 占位 / 跟随滚动 /
 * 标题 / 内置搜索 / 返回 / 图标 / 标签栏（+默认高亮位 + 是否显示 tabs 入口 icon）。
 *
 * @property drawsBar            顶部要不要绘制导航栏
 * @property occupiesSpace       导航区是否占位
 * @property fadesWithScroll     内容上滑时导航栏是否淡出
 * @property title               中心标题
 * @property showsBuiltInSearch  是否用 PageNavBarView 自带的搜索
 * @property showsBack           是否显示返回箭头
 * @property showsIcons          是否显示返回 / 搜索
 * @property isTabs              是否为多 tab 标签栏模式
 * @property tabs                标签列表
 * @property defaultIndex        初始高亮的 tab 下标
 * @property tabsShowsSearch     标签栏右侧是否显示搜索 icon
 */
data class PageNavBarPlan(
    val drawsBar: Boolean = false,
    val occupiesSpace: Boolean = false,
    val fadesWithScroll: Boolean = false,
    val title: String? = null,
    val showsBuiltInSearch: Boolean = false,
    val showsBack: Boolean = false,
    val showsIcons: Boolean = false,
    val isTabs: Boolean = false,
    val tabs: List<ChannelNavBarTab> = emptyList(),
    val defaultIndex: Int = 0,
    val tabsShowsSearch: Boolean = false,
)
