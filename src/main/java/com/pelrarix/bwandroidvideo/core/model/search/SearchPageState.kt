package com.pelrarix.bwandroidvideo.core.model.search

/**
 * 搜索页状态：初始 / 联想 / 结果 三种互斥状态，用 sealed 显式建模。
 */
sealed interface SearchPageState {
    /** 未进入任何搜索 */
    data object Initial : SearchPageState

    /** 输入/联想态 */
    data class Suggesting(val keyword: String) : SearchPageState

    /** 结果态 */
    data class Result(val keyword: String) : SearchPageState
}
