/*
 * Lookup table sized to the number of ControlPosition constants that maps array slots 0 to 3 onto
 * case numbers 1 to 4 for switches over ControlPosition.
 */
package app.ui.controls;

public abstract class ControlSwitchMap {
   public static final int[] $SwitchMap$app$ui$controls$ControlPosition;

   static {
      int[] map = new int[ControlPosition.values().length];
      // Each write sits in its own try block, so a NoSuchFieldError leaves just that slot at 0
      // while the other slots are still filled.
      try {
         ControlPosition position = ControlPosition.TOP;
         map[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ControlPosition position = ControlPosition.TOP;
         map[1] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ControlPosition position = ControlPosition.TOP;
         map[2] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         ControlPosition position = ControlPosition.TOP;
         map[3] = 4;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$ui$controls$ControlPosition = map;
   }
}
