/*
 * Fixes the stage per constructor: a segment decrypt failure becomes DECODE at SEGMENT, while the
 * playlist form takes any code and carries no cause.
 */
package media.hls

import com.att.player.ATTErrorCode
import com.att.player.ATTStage
import java.security.GeneralSecurityException

// 段解密失败统一归为 DECODE;播放列表阶段的错误由调用方给出错误码
internal class DecryptException : PlayerException {
  constructor(reason: String, cause: GeneralSecurityException?) :
    super(ATTErrorCode.DECODE, ATTStage.SEGMENT, reason, cause)

  constructor(code: ATTErrorCode, reason: String) :
    super(code, ATTStage.PLAYLIST, reason, null)
}
