/*
 * RaceOutcome variant carrying a player error, stored without checks.
 */
package media.hls;

import com.att.player.ATTPlayerError;

public final class PlayerErrorResult extends RaceOutcome {
   public final ATTPlayerError error;

   public PlayerErrorResult(ATTPlayerError error) {
      this.error = error;
   }
}
