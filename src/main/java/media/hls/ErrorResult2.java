/*
 * Player result variant whose only content is an ATTPlayerError.
 */
package media.hls;

import com.att.player.ATTPlayerError;

public final class ErrorResult2 extends PlayerResult {
   public final ATTPlayerError error;

   public ErrorResult2(ATTPlayerError error) {
      this.error = error;
   }
}
