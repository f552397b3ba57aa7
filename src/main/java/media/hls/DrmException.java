/*
 * PlayerException whose cause is a GeneralSecurityException; code, stage and message pass straight
 * to the superclass.
 */
package media.hls;

import com.att.player.ATTErrorCode;
import com.att.player.ATTStage;

import java.security.GeneralSecurityException;

public final class DrmException extends PlayerException {
   public DrmException(ATTErrorCode code, ATTStage stage, String message, GeneralSecurityException cause) {
      super(code, stage, message, cause);
   }
}
