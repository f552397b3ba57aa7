/*
 * Builds, once at class load, a table indexed by SubtitleLine ordinal that holds the case numbers
 * a switch uses: SHOW 1, RESERVE 2, NONE 3, and 0 for any other constant.
 */
package app.profile.card;

import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileLayoutRules;

// Maps SubtitleLine ordinals to switch case indices.
public abstract class SubtitleLineSwitchMap {
   public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$profilelayout$ProfileLayoutRules$SubtitleLine;

   static {
      int[] cases = new int[ProfileLayoutRules.SubtitleLine.values().length];
      // Each entry is guarded on its own, so a constant absent at run time leaves its slot at 0
      // rather than failing class loading.
      try {
         cases[ProfileLayoutRules.SubtitleLine.SHOW.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         cases[ProfileLayoutRules.SubtitleLine.RESERVE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         cases[ProfileLayoutRules.SubtitleLine.NONE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$pelrarix$bwandroidvideo$core$model$profilelayout$ProfileLayoutRules$SubtitleLine = cases;
   }
}
