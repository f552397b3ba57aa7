package com.pelrarix.bwandroidvideo.core.model.home

/**
 * 活动分区状态栏文字风格。
 */
enum class ActivityStatusBarStyle { LIGHT, DARK }
