package com.pelrarix.bwandroidvideo.core.model.taskcenter

/** 任务卡状态：进行中 / 待领取 / 已完成。 */
enum class DailyTaskState { IN_PROGRESS, CLAIMABLE, DONE }
