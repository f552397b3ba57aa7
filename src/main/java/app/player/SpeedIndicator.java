/*
 * Holds what a network-speed label needs: the TextView, a main-looper handler, the updater task,
 * and the last byte count and timestamp sample. formatSpeed turns a byte rate into display text.
 * hide clears active, drops pending updater posts and removes the view from layout.
 */
package app.player;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.ads.BackgroundTaskRunnable;

import java.util.Locale;

/**
 * 网速显示，按 KB/s 或 MB/s 格式化。
 */
public final class SpeedIndicator
{
    public final Handler handler;
    public final TextView speedView;
    public final BackgroundTaskRunnable updater;
    public long lastTimeMs;
    public long lastBytes;
    public boolean active;
    public boolean pendingUpdate;


    public SpeedIndicator(TextView speedView)
    {

        this.speedView = speedView;
        Looper mainLooper = Looper.getMainLooper();
        handler = new Handler(mainLooper);


        updater = new BackgroundTaskRunnable(this, 20);
    }

    public static String formatSpeed(long bytesPerSecond)
    {
        // Negative rates are clamped to 0. At 1048576 (1024×1024) and above, the text is MB with
        // one decimal, for example 1572864 gives "1.5 MB/s". Below that it is whole KB rounded
        // down, for example 1536 gives "1 KB/s".
        long clamped = kotlin.ranges.RangesKt.coerceAtLeast(bytesPerSecond, 0L);
        String text;
        if (clamped >= 1048576L) {
            // Locale.US keeps the decimal separator a dot whatever the device locale.
            Locale locale = Locale.US;
            Double megabytes = clamped / 1048576.0D;
            Object[] array = new Object[]{megabytes};
            text = String.format(locale, "%.1f MB/s", array);
        } else {
            Locale locale = Locale.US;
            long kb = clamped / 1024;
            Object[] array = new Object[]{Long.valueOf(kb)};
            text = String.format(locale, "%d KB/s", array);
        }


        return text;
    }

    public final void hide()
    {
        active = false;
        // Removing queued updater posts stops further refreshes once the label is hidden.
        handler.removeCallbacks(updater);
        speedView.setVisibility(View.GONE);
    }
}
