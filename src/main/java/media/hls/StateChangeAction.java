/*
 * Deferred action that sets one boolean on an HlsSegmentSession and re-runs its pump only when the
 * value actually changes. Kind 0 targets alwaysLookahead, and any other kind targets starved. It
 * returns Unit, as a Function0 must.
 */
package media.hls;

import app.player3.ProbeLog;

import kotlin.jvm.functions.Function0;

public final class StateChangeAction implements Function0 {
   public final int kind;
   public final HlsSegmentSession owner;
   public final boolean value;

   public StateChangeAction(HlsSegmentSession owner, boolean value, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      boolean value = this.value;
      HlsSegmentSession owner = this.owner;
      switch (kind) {
         case 0:
            if (owner.alwaysLookahead != value) {
               owner.alwaysLookahead = value;
               // Turning lookahead on also clears lookaheadStopped; turning it off leaves that
               // flag as it was.
               if (value) {
                  owner.lookaheadStopped = false;
               }
               owner.pump();
            }
            break;
         default:
            if (owner.starved != value) {
               owner.starved = value;
               kotlin.Pair[] pairs = new kotlin.Pair[1];
               Boolean starved = value;
               pairs[0] = new kotlin.Pair("starved", starved);
               ProbeLog.INSTANCE.debug("playback_starved", pairs);
               // The session reports itself as a key to pressure only while running, but the new
               // starved value and the pump happen either way.
               if (owner.running) {
                  owner.pressure.updateKey(owner, value);
               }
               owner.pump();
            }
      }

      return unit;
   }
}
