package com.pelrarix.bwandroidvideo.ui.feature.taskcenter

/**
 * Where a daily task's "go" button leads: the home tab, the short-drama tab, the rewarded ad, or
 * nowhere known yet.
 */
enum class TaskCenterAction {
    HOME,
    SHORT_DRAMA,
    REWARD_AD,
    UNKNOWN,
}
