/*
 * Fades the frame to full opacity, and fades and scales the panel to full size, both over the same
 * duration. As a Runnable it can be posted to run later.
 */
package app.sharepost;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class RevealAnimator implements Runnable {
    public final View view;
    public final FrameLayout frame;
    public final long durationMs;
    public final LinearLayout panel;

    public RevealAnimator(View view, FrameLayout frame, long durationMs, LinearLayout panel) {
        this.view = view;
        this.frame = frame;
        this.durationMs = durationMs;
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.frame.animate().alpha(1.0f).setDuration(this.durationMs).start();
        this.panel.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(this.durationMs).start();
    }
}
