package com.pelrarix.bwandroidvideo.core.model.taskcenter

/**
 * 任务中心页完整数据
 */
data class TaskCenterPageData(
    val user: TaskUserProfile,
    val assets: TaskAssets,
    val checkIn: CheckInData,
    val limitedBanner: LimitedBanner?,
    val dailyTasks: List<DailyTaskItem>,
    val mallPreview: List<MallPreviewItem>
)
