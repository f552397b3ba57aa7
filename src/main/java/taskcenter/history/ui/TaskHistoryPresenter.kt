/*
 * Loads task history from the repository, caches the whole page and filters it on the client by
 * the selected tab. load fetches and stores the data, then calls refresh, which filters the
 * records, groups them by day and pushes the result to the view. selectTab only changes the tab
 * and calls refresh, so switching tabs never refetches.
 */
package taskcenter.history.ui

import app.repository.TaskCenterRepository

import app.ui.presenter.BasePresenter

import app.util3.AppUtils

import com.pelrarix.bwandroidvideo.core.model.taskcenter.HistoryDayGroup
import com.pelrarix.bwandroidvideo.core.model.taskcenter.HistoryPageData
import com.pelrarix.bwandroidvideo.core.model.taskcenter.HistoryRecordType
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.history.TaskHistoryContract

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * 历史记录页 Presenter
 * 核心功能：管理页面数据加载、标签切换、数据过滤与转换，驱动 View 更新。
 */
class TaskHistoryPresenter @Inject constructor(
    private val repo: TaskCenterRepository
) : BasePresenter<TaskHistoryContract.View>(), TaskHistoryContract.Presenter {

    // 缓存的原始数据
    private var cached: HistoryPageData? = null

    // 当前选中的标签
    private var currentTab: TabType = TabType.ALL

    /**
     * The spinner shows only on the first load, so a reload keeps the current content visible, and
     * hideLoading runs after either outcome.
     */
    override fun load() {
        scope.launch {
            // 1. 状态重置：显示加载中
            view?.showLoadError(false)
            if (cached == null) view?.showLoading()

            // 2. 请求数据
            repo.fetchTaskStatus()
                .onSuccess { data ->
                    cached = data
                    // 渲染汇总数据
                    view?.renderSummary(data)
                    // 渲染列表数据
                    refresh()
                }
                .onFailure { e ->
                    // 3. 错误处理
                    if (cached == null) {
                        // 首次加载失败，显示错误页
                        view?.showLoadError(true)
                    } else {
                        // 已有数据时，仅提示
                        view?.showError(AppUtils.getErrorMessage(e))
                    }
                }

            // 4. 状态收尾
            view?.hideLoading()
        }
    }

    override fun selectTab(tab: TabType) {
        // Re-selecting the current tab skips a redundant re-render.
        if (tab == currentTab) return // 避免重复点击
        currentTab = tab
        refresh() // 切换标签后刷新 UI
    }

    /**
     * 核心逻辑：根据当前 tab 过滤数据，并按 dayKey 分组。
     */
    private fun refresh() {
        // Before the first successful load this returns early, so a tab picked earlier is only
        // stored and is applied once data arrives.
        val data = cached ?: return

        // 1. 同步 UI 状态
        view?.renderTab(currentTab)

        // 2. 根据标签过滤数据
        val filtered = when (currentTab) {
            TabType.ALL -> data.records
            TabType.INCOME -> data.records.filter { it.type == HistoryRecordType.INCOME }
            TabType.EXPENSE -> data.records.filter { it.type == HistoryRecordType.EXPENSE }
        }

        // 3. 按天分组 (Group By)，只合并相邻的同一天记录
        val grouped = mutableListOf<HistoryDayGroup>()
        // Only consecutive records merge, so day keys A, A, B, A give the groups A(2), B(1) and
        // A(1); this relies on the records already being ordered by day.
        for (record in filtered) {
            val lastGroup = grouped.lastOrNull()
            if (lastGroup != null && lastGroup.day == record.dayKey) {
                // 同一天：追加到现有组
                grouped[grouped.lastIndex] = lastGroup.copy(records = lastGroup.records + record)
            } else {
                // 新的一天：创建新组
                grouped.add(HistoryDayGroup(record.dayKey, listOf(record)))
            }
        }

        // 4. 渲染列表并处理空态
        view?.renderGroups(grouped)
        // The empty state follows the filtered result, so a tab with no matching records shows it
        // even when other tabs have data.
        view?.showEmpty(grouped.isEmpty())
    }
}
