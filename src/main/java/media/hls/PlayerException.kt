/*
 * Base for player errors that carry a code, stage and reason; the message reads "CODE: reason",
 * and toPlayerError puts the exception itself in as the error's cause.
 */
package media.hls

import com.att.player.ATTErrorCode
import com.att.player.ATTPlayerError
import com.att.player.ATTStage
import java.security.GeneralSecurityException

internal abstract class PlayerException(
    val errorCode: ATTErrorCode,
    val stage: ATTStage,
    val reason: String,
    cause: GeneralSecurityException?,
) : Exception("${errorCode.name}: $reason", cause) {
    fun toPlayerError(): ATTPlayerError =
        ATTPlayerError(code = errorCode, stage = stage, reason = reason, cause = this)
}
