package com.pelrarix.bwandroidvideo.core.model.taskcenter

/**
 * 任务中心错误集合。
 */
sealed class TaskCenterError : Exception() {
    /** 任务数据未加载 */
    object DataNotLoaded : TaskCenterError()

    /** 指定任务未找到 */
    object TaskNotFound : TaskCenterError()

    /** 任务当前状态不可领取 */
    object NotClaimable : TaskCenterError()

    /** 今日已签到 */
    object AlreadyCheckedIn : TaskCenterError()
}
