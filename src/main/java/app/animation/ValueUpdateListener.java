/*
 * Forwards each animated frame value to the target's update method, together with an offset fixed
 * at construction.
 */
package app.animation;

import android.animation.ValueAnimator;

public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final KernelToggleAction target;
    public final float offset;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Assumes a float animator; any other value type makes this cast throw.
        float value = ((Float)animator.getAnimatedValue()).floatValue();
        this.target.update(value, this.offset);
    }

    public ValueUpdateListener(KernelToggleAction target, float offset) {
        super();
        this.target = target;
        this.offset = offset;
    }
}
