/*
 * Player event carrying the ATTPlayerError it reports.
 */
package media.hls;

import com.att.player.ATTPlayerError;

public final  class ErrorEvent extends PlayerEvent {
   public final ATTPlayerError error;

   public ErrorEvent(ATTPlayerError error) {
      this.error = error;
   }

}
