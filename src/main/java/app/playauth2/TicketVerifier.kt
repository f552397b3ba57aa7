/*
 * Checks a play ticket through the native opener, passing it the device id and both server and
 * wall-clock seconds. The returned bytes are then mapped to an OpenedTicket or a TicketFailure.
 */
package app.playauth2

import android.content.Context
import app.net.DeviceInfo2
import app.playauth.AppSignature
import app.security.Clock
import com.pelrarix.bwandroidvideo.core.security.playauth.PlayAuthNative
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class TicketVerifier @Inject constructor(
    @ApplicationContext val context: Context,
    val signatureProvider: AppSignature,
    val deviceInfo: DeviceInfo2,
    val clock: Clock,
) : TicketChecker {

    override fun verify(ticket: String, expectToken: String): TicketResult {
        // Without the native library the result is failure L01, and no native call is made.
        if (!PlayAuthNative.available) return TicketFailure(PlayAuthFailure.L01)
        val bytes = PlayAuthNative.nativeOpenTicket(
            ticket = ticket,
            expectToken = expectToken,
            deviceId = deviceInfo.androidId,
            serverNow = clock.nowEpochSeconds(),
            wallNow = System.currentTimeMillis() / 1000,
        ) ?: return TicketFailure(PlayAuthFailure.L07)
        // 错误帧：长度 1，字节即失败码。
        if (bytes.size == 1) {
            // A code that fromValue doesn't recognize falls back to L07.
            return TicketFailure(
                PlayAuthFailure.fromValue(bytes[0].toInt()) ?: PlayAuthFailure.L07,
            )
        }
        // 成功帧为 {"exp":<秒>,"data":<dataJson>}，按去掉外壳重组为原 data 串。
        val raw = String(bytes, Charsets.UTF_8)
        // The pattern matches only at the start, so any other prefix, or a missing closing brace,
        // yields L07.
        val header = TICKET_PATTERN.find(raw)
        val dataJson = if (header != null && raw.endsWith("}")) {
            // For {"exp":12,"data":{"a":1}} the data is {"a":1}, taken from just after the match
            // to just before the final brace. An exp too large for Long also gives L07.
            OpenedTicket(
                dataJson = raw.substring(header.range.last + 1, raw.length - 1),
                expEpochSeconds = header.groupValues[1].toLongOrNull() ?: return TicketFailure(PlayAuthFailure.L07),
            )
        } else null
        return dataJson ?: TicketFailure(PlayAuthFailure.L07)
    }

    companion object {
        private val TICKET_PATTERN = Regex("""^\{"exp":(-?\d+),"data":""")
    }
}
