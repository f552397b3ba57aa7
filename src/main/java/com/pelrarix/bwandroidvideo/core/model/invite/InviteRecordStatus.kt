package com.pelrarix.bwandroidvideo.core.model.invite

/** 邀请记录状态。 */
enum class InviteRecordStatus { VALID, PENDING, INVALID, UNKNOWN }
