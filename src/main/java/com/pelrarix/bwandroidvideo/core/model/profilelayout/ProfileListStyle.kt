package com.pelrarix.bwandroidvideo.core.model.profilelayout

/** 条目样式：分组 / 分开。 */
enum class ProfileListStyle { GROUP, SEPARATE }
