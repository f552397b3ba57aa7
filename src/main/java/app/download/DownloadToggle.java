/*
 * Flow collector that maps a boolean stream onto a "download" entry in ScreenKeeper's
 * active-reason set: true adds the entry and false removes it. When the set actually changes and
 * an activity is current, ScreenKeeper refreshes that activity. One shared instance serves as the
 * collector.
 */
package app.download;

import kotlin.Unit;

import app.screen.ScreenKeeper;

import android.app.Activity;

import java.util.Set;

import kotlinx.coroutines.flow.FlowCollector;

public final class DownloadToggle implements FlowCollector {
   public static final DownloadToggle instance = new DownloadToggle();

   @Override
   public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
      boolean enabled = (Boolean) value;
      Set reasons = ScreenKeeper.INSTANCE.getActiveReasons();
      String reason = "download";
      boolean changed;
      if(enabled) {
         changed = reasons.add(reason);
      } else {
         changed = reasons.remove(reason);
      }

      // Only re-apply the screen state when the set of reasons actually changed
      if(changed) {
         Activity activity = ScreenKeeper.INSTANCE.getCurrentActivity();
         if(activity != null) {
            ScreenKeeper.INSTANCE.refresh(activity);
         }
      }

      // The return value is Unit, since emitting completes without suspending.
      return kotlin.Unit.INSTANCE;
   }
}
