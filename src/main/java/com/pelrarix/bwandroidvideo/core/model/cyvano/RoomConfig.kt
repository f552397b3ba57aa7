package com.pelrarix.bwandroidvideo.core.model.cyvano

/** 房间配置（成员上限 / 聊天开关 / 聊天字数限制等） */
data class RoomConfig(
    val maxMembers: Int = 10,
    val chatEnabled: Boolean = true,
    val chatMaxLength: Int = 50,           // 聊天字数限制
    val syncEnabled: Boolean = true,       // 是否开启同步
    val hostOnlyControl: Boolean = true,   // 是否仅房主操控播放
)
