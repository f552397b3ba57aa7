package com.pelrarix.bwandroidvideo.core.model.invite

import java.util.Locale

/**
 * 邀请码格式 / 剪贴板识别工具 — 仅放纯字符串逻辑，不依赖 Android 框架。
 *
 * 邀请码为 **6 位**，字符集 `ABCDEFGHJKLMNPQRSTUVWXYZ23456789`（去掉 0/O/1/I/L）。
 *
 * 剪贴板载荷格式：`BWINV:XXXXXX`（前缀 + 6 位码）。
 */
object InviteCodeFormat {

    /** 邀请码长度。 */
    const val LENGTH: Int = 6

    /** 邀请码字面格式正则。 */
    private val CODE: Regex = Regex("[A-HJ-NP-Z2-9]{$LENGTH}")

    /** 剪贴板识别正则 — `BWINV:` 前缀 + 6 位码（前缀后的码接受大小写）。 */
    private val CLIPBOARD_TOKEN: Regex = Regex("""BWINV:([A-Za-z0-9]{$LENGTH})""")

    /**
     * 尝试从 [text] 中识别邀请码 — 命中前缀且格式合法就返回归一化后的码，否则返回 null。
     */
    fun fromClipboardText(text: CharSequence?): String? {
        if (text == null) return null
        // Only the first BWINV: token is examined, so a later valid token is ignored. With no
        // boundary check, longer runs match their first six characters.
        val match = CLIPBOARD_TOKEN.find(text) ?: return null
        // Uppercasing first lets lowercase payloads pass: "bwinv:abc234" fails the prefix, but
        // "BWINV:abc234" becomes "ABC234".
        val code = normalize(match.groupValues[1])
        return code.takeIf { isWellFormed(it) }
    }

    /** [code] 是否符合字面格式 [CODE]（区分大小写）。 */
    fun isWellFormed(code: String): Boolean = CODE.matches(code)

    /** 归一化用户输入：去空白 / 大写。 */
    fun normalize(raw: String): String = raw.trim().uppercase(Locale.ROOT)
}
