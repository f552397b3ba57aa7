package com.pelrarix.bwandroidvideo.core.model.profilelayout

/** 顶栏按钮行为类型；LINK = 跳转 targetType/targetId。 */
enum class ProfileNavAction { SCAN, MESSAGES, SETTINGS, LINK }
