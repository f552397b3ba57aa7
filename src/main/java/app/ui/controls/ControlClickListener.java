/*
 * Click listener whose fixed action code picks what a click fires. Most codes resolve the
 * PlaybackCallbacks for the player held by the host's primary value through
 * BWVideoDetailPlayer.playerCallbacksOf, then call one method on them. A null lookup makes the
 * click do nothing. Codes 9 to 11 instead invoke the host's secondary value, so one class serves
 * many buttons, each built with its own code.
 */
package app.ui.controls;

import android.view.View;

import app.core.DispatchHolder;
import app.player.PlaybackCallbacks;
import app.player.PlayerValueProvider;

import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer;

public final class ControlClickListener implements View.OnClickListener {
   /**
    * A code from 0 to 15 selects a specific callback; any other value falls through to
    * onStopRequest.
    */
   public final int action;
   /**
    * The primary and secondary slots are cast to PlayerValueProvider on each click, so a wrong
    * type throws ClassCastException at click time, not at construction.
    */
   public final DispatchHolder host;

   public ControlClickListener(DispatchHolder host, int action) {
      this.action = action;
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      // The callbacks are looked up on every click rather than cached, so each click sees the
      // player's callbacks as they are at that moment.
      int selected = this.action;
      PlaybackCallbacks callbacks;
      switch (selected) {
         case 0:
            // For example, code 0 resolves the primary value's player to its callbacks and calls
            // onRetry; if the lookup returns null, the click is a no-op.
            callbacks = BWVideoDetailPlayer.playerCallbacksOf(((PlayerValueProvider)this.host.primary).player);
            if (callbacks != null) {
               callbacks.onRetry();
            }
            break;
         case 1:
            callbacks = BWVideoDetailPlayer.playerCallbacksOf(((PlayerValueProvider)this.host.primary).player);
            if (callbacks != null) {
               callbacks.onEnded();
            }
            break;
         case 2:
            callbacks = BWVideoDetailPlayer.playerCallbacksOf(((PlayerValueProvider)this.host.primary).player);
            if (callbacks != null) {
               callbacks.onSkipRequest();
            }
            break;
         case 3:
            callbacks = BWVideoDetailPlayer.playerCallbacksOf(((PlayerValueProvider)this.host.primary).player);
            if (callbacks != null) {
               callbacks.onPlaybackStarted();
            }
            break;
         case 4:
            callbacks = BWVideoDetailPlayer.playerCallbacksOf(((PlayerValueProvider)this.host.primary).player);
            if (callbacks != null) {
               callbacks.onLoadFailed();
            }
            break;
         case 5:
            callbacks = BWVideoDetailPlayer.playerCallbacksOf(((PlayerValueProvider)this.host.primary).player);
            if (callbacks != null) {
               callbacks.onDanmakuToggle();
            }
            break;
         case 6:
            callbacks = BWVideoDetailPlayer.playerCallbacksOf(((PlayerValueProvider)this.host.primary).player);
            if (callbacks != null) {
               callbacks.onSleepRequest();
            }
            break;
         case 7:
            callbacks = BWVideoDetailPlayer.playerCallbacksOf(((PlayerValueProvider)this.host.primary).player);
            if (callbacks != null) {
               callbacks.onKernelRequest();
            }
            break;
         case 8:
            callbacks = BWVideoDetailPlayer.playerCallbacksOf(((PlayerValueProvider)this.host.primary).player);
            if (callbacks != null) {
               callbacks.onLoopRequest();
            }
            break;
         // Codes 9, 10 and 11 make the same call and skip the player callbacks entirely.
         case 9:
            ((PlayerValueProvider)this.host.secondary).invoke();
            break;
         case 10:
            ((PlayerValueProvider)this.host.secondary).invoke();
            break;
         case 11:
            ((PlayerValueProvider)this.host.secondary).invoke();
            break;
         case 12:
            callbacks = BWVideoDetailPlayer.playerCallbacksOf(((PlayerValueProvider)this.host.primary).player);
            if (callbacks != null) {
               callbacks.onEpisodeListRequest();
            }
            break;
         case 13:
            callbacks = BWVideoDetailPlayer.playerCallbacksOf(((PlayerValueProvider)this.host.primary).player);
            if (callbacks != null) {
               callbacks.onPlaybackError();
            }
            break;
         case 14:
            callbacks = BWVideoDetailPlayer.playerCallbacksOf(((PlayerValueProvider)this.host.primary).player);
            if (callbacks != null) {
               callbacks.onRefresh();
            }
            break;
         case 15:
            callbacks = BWVideoDetailPlayer.playerCallbacksOf(((PlayerValueProvider)this.host.primary).player);
            if (callbacks != null) {
               callbacks.onDanmakuSettingsChanged();
            }
            break;
         // Out-of-range codes, such as 16 or -1, land here and request a stop.
         default:
            callbacks = BWVideoDetailPlayer.playerCallbacksOf(((PlayerValueProvider)this.host.primary).player);
            if (callbacks != null) {
               callbacks.onStopRequest();
            }
      }

   }
}
