/*
 * Animator listener tied to one CollapsingHeaderController. Start, repeat and cancel are ignored.
 * When an animation ends, it hides the controller's header row, but only if the controller's
 * tabsVisible flag is set at that moment.
 */
package app.home;

import android.animation.Animator;

public final class FadeOutListener implements Animator.AnimatorListener {
    public final CollapsingHeaderController owner;

    public FadeOutListener(CollapsingHeaderController collapsingHeaderController) {
        this.owner = collapsingHeaderController;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        CollapsingHeaderController collapsingHeaderController = this.owner;
        // The flag is read when the animation ends, not when it starts, so a change during the
        // fade decides the outcome.
        if (collapsingHeaderController.tabsVisible) {
            // Visibility 4 is View.INVISIBLE: the row keeps its layout space but is not drawn.
            collapsingHeaderController.headerRow.setVisibility(4);
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
