package com.pelrarix.bwandroidvideo.core.model.home

/** 频道的类型化点击动作 */
sealed class ChannelAction {
    /** 视频详情 */
    data class VideoDetail(val vodId: Long) : ChannelAction()

    /** 分类筛选 */
    data class Filter(val categoryId: Int) : ChannelAction()

    /** 搜索，keyword 可为空 */
    data class Search(val keyword: String?) : ChannelAction()

    /** 抽屉 */
    data class Drawer(val pageId: String) : ChannelAction()

    /** 富文本文档 */
    data class RichText(val docId: Int) : ChannelAction()

    /** 内嵌 WebView，title 可为空 */
    data class Webview(val url: String, val title: String?) : ChannelAction()

    /** 原生页面，目标由 [NativePageTarget] 指定 */
    data class NativePage(val target: NativePageTarget) : ChannelAction()
}
