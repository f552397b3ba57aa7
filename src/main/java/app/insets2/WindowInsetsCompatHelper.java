/*
 * Static wrappers over Android window-insets APIs; each forwards its arguments to one platform
 * call, some with fixed extra values.
 */
package app.insets2;

import android.graphics.Insets;
import android.os.CancellationSignal;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;
import android.view.WindowInsetsController;

public abstract class WindowInsetsCompatHelper {

    public static WindowInsetsAnimation.Bounds createBounds(Insets lower, Insets upper) {
      return new WindowInsetsAnimation.Bounds(lower, upper);
    }

    public static WindowInsetsAnimationControlListener asControlListener(Object obj) {
      // Unchecked cast: an object that is not a listener throws ClassCastException.
      return (WindowInsetsAnimationControlListener) obj;
    }

    public static void noOp() {}

    public static void applyInsetsAndAlpha(WindowInsetsAnimationController controller,
        Insets shown) {
      // Alpha is fixed at 1 and the fraction at 0.
      controller.setInsetsAndAlpha(shown, 1.0F, 0.0F);
    }

    // Mask 24 covers the light status bar and light navigation bar flags.
    public static void setSystemBarsAppearance(WindowInsetsController controller, int appearance) {
      controller.setSystemBarsAppearance(appearance, 24);
    }

    public static void controlWindowInsetsAnimation(WindowInsetsController controller, int types,
        CancellationSignal cancellationSignal,
        WindowInsetsAnimationControlListener listener) {
      // A duration of -1 marks an animation with no fixed end, driven through the controller that
      // the listener receives; no interpolator is passed.
      controller.controlWindowInsetsAnimation(types, -1L, null, cancellationSignal, listener);
    }
}
