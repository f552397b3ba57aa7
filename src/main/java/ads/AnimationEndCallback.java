/*
 * Listens for the end of an animation started by a BannerController. On end it always clears the
 * controller's animator reference. It then applies the target height and runs the callback only
 * when the token still equals the controller's generation and the slot is not Released. A
 * superseded or released animation therefore leaves the height and callback untouched.
 */
package ads;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;

public final class AnimationEndCallback implements Animator.AnimatorListener {
    public final BannerController owner;
    /**
     * Generation value captured when the animation began; any later change to the controller's
     * generation makes this callback stale.
     */
    public final int token;
    public final Function0 callback;
    public final int targetState;

    public AnimationEndCallback(BannerController bannerController, int token, int targetState, Function0 function0) {
        this.owner = bannerController;
        this.token = token;
        this.targetState = targetState;
        this.callback = function0;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        BannerController bannerController = this.owner;
        // Runs before the staleness check, so the reference is cleared even for stale animations.
        bannerController.animator = null;
        // Only apply the result if no newer animation was started and the slot is still alive
        if (this.token == bannerController.generation && bannerController.state != AdSlotState.Released) {
            bannerController.applyHeight(this.targetState);
            this.callback.invoke();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }
}
