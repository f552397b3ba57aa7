/*
 * Table from KingKongStyle ordinal to switch case number: CIRCLE_ICON 1, ROUNDED_RECT 2, GRID 3,
 * and 0 for any other style. Each entry has its own try, so a constant missing at runtime leaves
 * that slot at 0 instead of failing class initialisation.
 */
package app.home2;

import com.pelrarix.bwandroidvideo.core.model.KingKongStyle;

public abstract class KingKongStyleMapping {
   public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$KingKongStyle;

   static {
      int[] ordinals = new int[KingKongStyle.values().length];
      try {
         ordinals[KingKongStyle.CIRCLE_ICON.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[KingKongStyle.ROUNDED_RECT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[KingKongStyle.GRID.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$pelrarix$bwandroidvideo$core$model$KingKongStyle = ordinals;
   }
}
