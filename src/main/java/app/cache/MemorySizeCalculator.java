/*
 * Gathers the context, its ActivityManager and a PanelBridge built from the display metrics, and
 * picks a multiplier from the platform version and the device's RAM class.
 */
package app.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import app.tellato.detail2.PanelBridge;

public final class MemorySizeCalculator {
    /**
     * Evaluates to 4 below API 26 and to 1 from API 26 on.
     */
    public static final int defaultMultiplier = Build.VERSION.SDK_INT < 26 ? 4 : 1;
    public final ActivityManager activityManager;
    public final Context context;
    public float multiplier = defaultMultiplier;
    public final PanelBridge sizeCalculator;

    public MemorySizeCalculator(Context context) {
        this.context = context;
        this.activityManager = (ActivityManager) context.getSystemService("activity");
        this.sizeCalculator = new PanelBridge(context.getResources().getDisplayMetrics());
        // Only from API 26 on does a low-RAM device force the multiplier to 0; below 26 the value
        // stays 4.
        if (Build.VERSION.SDK_INT >= 26 && this.activityManager.isLowRamDevice()) {
            this.multiplier = 0.0f;
        }
    }
}
