/*
 * Draws three rounded loading bars centred in a view. Their heights pulse out of step while a
 * phase loops from 0 to 1 every two seconds. start runs a repeating ValueAnimator that writes
 * phase and then calls onUpdate, so the host can redraw. drawBars reads phase on each draw. stop
 * cancels the animator and resets phase to 0.
 */
package app.player;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;

public final class LoadingBarsDrawer
{
    public final Paint paint;
    public final Function0 onUpdate;
    public final int barWidth;
    public final int maxBarHeight;
    public final int barGap;
    public final float radius;
    public final int[] colors;
    public float phase;
    public ValueAnimator animator;

    public LoadingBarsDrawer(Context context, Function0 onUpdate)
    {
        this.onUpdate = onUpdate;
        this.barWidth = context.getResources().getDimensionPixelSize(2131167854);
        this.maxBarHeight = context.getResources().getDimensionPixelSize(2131167853);
        this.barGap = context.getResources().getDimensionPixelSize(2131167852);
        // A radius of half the bar width makes each bar's short ends fully round.
        this.radius = this.barWidth / 2f;
        this.colors = new int[]{
                ContextCompat.getColor(context, 2131100899), ContextCompat.getColor(context, 2131100900), ContextCompat.getColor(context, 2131100901)};
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the rounded edges.
        this.paint = new Paint(1);
    }

    public final void drawBars(Canvas canvas, View view)
    {
        float centerX = (float) view.getWidth() / 2f;
        float centerY = (float) view.getHeight() / 2f;
        int barWidth = this.barWidth;
        int barGap = this.barGap;
        // This is the left edge of a group of three bars and two gaps centred on the view. For
        // example, width 200, bar 10 and gap 6 give 100 - 42/2 = 79.
        float startX = centerX - (float) (barWidth * 3 + barGap * 2) / 2f;

        for (int bar = 0; bar < 3; ++bar) {
            // 每根条按相位错开 1/3 周期
            float t = (float) Math.sin((bar / 3f + phase) % 1f * Math.PI);
            // sin over half a turn stays in [0,1], and a bar whose value is exactly 0 is skipped
            // for that frame. For example, bar 1 at phase 0.5 gives (0.333+0.5)%1 = 0.833 and
            // sin(0.833π) ≈ 0.5.
            if (!(t <= 0f)) {

                // Height grows linearly from barWidth at t=0 to maxBarHeight at t=1; t=0.5 lands
                // halfway between them.
                float height = (float) barWidth + t * (maxBarHeight - barWidth);
                float left = startX + (float) ((barWidth + barGap) * bar);
                float top = centerY - height / 2f;
                paint.setColor(colors[bar]);
                canvas.drawRoundRect(left, top, left + barWidth, top + height, radius, radius, paint);
            }
        }
    }

    public final void start()
    {
        // A second start while the animator is running is ignored, so only one animator ever
        // drives phase.
        if (animator != null) {
            return;
        }
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1.0f);
        anim.setDuration(2000);
        // -1 is ValueAnimator.INFINITE, and with the linear interpolator phase sweeps evenly from
        // 0 to 1 every 2000 ms before restarting.
        anim.setRepeatCount(-1);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(animation -> {
            phase = (Float) animation.getAnimatedValue();
            onUpdate.invoke();
        });
        anim.start();
        animator = anim;
    }

    public final void stop()
    {
        ValueAnimator anim = animator;
        if (anim != null) {
            anim.cancel();
        }
        // Clearing the reference lets a later start create a new animator. Resetting phase makes
        // the next draw begin from the initial pattern.
        animator = null;
        phase = 0f;
    }
}
