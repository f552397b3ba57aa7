package com.pelrarix.bwandroidvideo.core.model.invite

/**
 * 客户端发起邀请绑定时上报给后端的来源。
 *
 * @property wireValue 上报给后端的字符串。
 */
enum class InviteBindSource(val wireValue: String) {
    /** 登录注册时绑定。 */
    REGISTER("register"),
    /** 从剪贴板识别。 */
    CLIPBOARD("clipboard"),
    /** 用户手动输入 / 粘贴。 */
    MANUAL("manual"),
    /** IP 匹配。 */
    IP("ip"),
}
