package com.pelrarix.bwandroidvideo.core.model.invite

/** 奖励类型：VIP 或积分。 */
enum class InviteRewardType { VIP, POINTS }
