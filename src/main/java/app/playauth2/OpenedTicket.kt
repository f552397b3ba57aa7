/*
 * Success variant of TicketResult; its toString prints the full dataJson.
 */
package app.playauth2

/** 开票成功帧解出结果：去壳的 [dataJson] 与 exp（秒）。 */
data class OpenedTicket(val dataJson: String, val expEpochSeconds: Long) : TicketResult() {
    override fun toString(): String = "Opened(dataJson=$dataJson, expEpochSeconds=$expEpochSeconds)"
}
