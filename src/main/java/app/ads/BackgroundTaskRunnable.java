/*
 * Runs one of several unrelated background jobs chosen by the kind code, casting the shared target
 * to the type that branch needs, so a target of the wrong type fails with a ClassCastException
 * when run. The jobs fill a cached device header, delete old stack dump files, send an
 * accessibility event, expand a comment sheet, or drive two periodic loops. The flip and speed
 * branches repost this same instance, so one object keeps ticking every five seconds or every
 * second until its owner's active flag turns false.
 */
package app.ads;

import android.content.Context;
import android.net.TrafficStats;
import android.os.SystemClock;
import android.text.TextUtils;


import app.datastore.AppUtils;
import anr.FitState;
import app.device.SystemInfoCollector;
import app.player.SpeedIndicator;
import app.tellato.MultiCallbackAdapter;
import app.tellato.comment.CommentDialogFragment;
import app.util.FlipScheduler;
import com.google.android.gms.cast.framework.media.widget.CastSeekBar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class BackgroundTaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    /**
     * The first argument is discarded, and this form always sets kind 11.
     */
    public BackgroundTaskRunnable(Object ignored, MultiCallbackAdapter target) {
        this.kind = 11;
        this.target = target;
    }

    public BackgroundTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                String message;
                try {
                    String header = SystemInfoCollector.collectStaticHeader((Context) target);
                    // Both a null result and any failure leave the field as an empty string, never
                    // null.
                    SystemInfoCollector.staticHeader = header == null ? "" : header;
                    message = "initStaticHeader() >>> ok, length=" + SystemInfoCollector.staticHeader.length();
                } catch (Throwable error) {
                    try {
                        AppUtils.logError("SystemInfoCollector", "initStaticHeader() >>> failed", error);
                    } catch (Throwable ignoredLogError) {
                        // logging failures are ignored
                    }
                    // Returning here skips the success log below, which would otherwise report the
                    // header length.
                    SystemInfoCollector.staticHeader = "";
                    return;
                }
                try {
                    AppUtils.logDebug(message);
                } catch (Throwable ignoredLogError) {
                    // logging failures are ignored
                }
                break;
            }
            case 3: {
                FitState cleaner = (FitState) target;
                try {
                    String stackDir = (String) cleaner.dir;
                    // With no configured directory this falls back to a tktp_anr folder under the
                    // app cache; if the context is also null the path stays empty and the listing
                    // below is skipped.
                    if (TextUtils.isEmpty(stackDir)) {
                        Context context = (Context) cleaner.context;
                        if (context != null) {
                            File dataDir = context.getCacheDir();
                            stackDir = new File(dataDir, "tktp_anr").getAbsolutePath();
                        }
                    }
                    AppUtils.logDebug("handleStackFiles() >>> stackCacheDir: %s, stackValidTime: %s", stackDir, 604800000L);
                    File stackCacheDir;
                    File[] stackFiles;
                    List<File> files;
                    // A missing folder, a path that is not a directory, an empty folder or a
                    // failed listing each give an empty list, so the loop does nothing.
                    if (!TextUtils.isEmpty(stackDir) && (stackCacheDir = new File(stackDir)).isDirectory()
                            && (stackFiles = stackCacheDir.listFiles()) != null && stackFiles.length > 0) {
                        files = new ArrayList<>(Arrays.asList(stackFiles));
                    } else {
                        files = new ArrayList<>();
                    }
                    Iterator<File> it = files.iterator();
                    while (it.hasNext()) {
                        File file = it.next();
                        String name = file.getName();
                        // file names start with their creation time stamp
                        String name2 = name.split("\\.")[0];
                        // Everything before the first dot is parsed as a millisecond timestamp, so
                        // a file named 5000.txt gives 5000. A name without a numeric prefix
                        // throws, and the outer catch logs it, which ends the pass for the
                        // remaining files.
                        long timeStamp = Long.parseLong(name2);
                        // 604800000 ms is seven days, so a file stamped 1000 counts as expired
                        // once the clock reaches 604801000.
                        boolean expired = System.currentTimeMillis() - timeStamp >= 604800000L;
                        AppUtils.logDebug("handleStackFiles() >>> file name: %s, isExpired: %s, currentTimeStamp: %s", name2, expired, System.currentTimeMillis());
                        if (expired) {
                            file.delete();
                        }
                    }
                } catch (Throwable error) {
                    AppUtils.logError("w", "handleStackFiles() >>> ", error);
                }
                break;
            }
            // Event type 4 is AccessibilityEvent's view-selected type.
            case 4:
                ((CastSeekBar) target).sendAccessibilityEvent(4);
                break;
            case 11: {
                throw null;
            }
            case 13: {
                FlipScheduler flipScheduler = (FlipScheduler) target;
                // When inactive the branch returns without reposting, which stops the loop.
                if (flipScheduler.active) {
                    boolean shouldFlip = true;
                    if (!flipScheduler.condition.invoke()) {
                        shouldFlip = false;
                    }
                    if (shouldFlip) {
                        // The action runs only when the condition returns true, but the reschedule
                        // below happens either way.
                        flipScheduler.action.invoke();
                    }
                    flipScheduler.poster.invoke(this, 5000L);
                }
                break;
            }
            case 19: {
                BottomSheetBehavior behavior = ((CommentDialogFragment) target).sheetBehavior;
                // State 3 is BottomSheetBehavior's expanded state; a null behavior is skipped.
                if (behavior != null) behavior.setState(3);
                break;
            }
            case 20: {
                SpeedIndicator speedIndicator = (SpeedIndicator) target;
                if (speedIndicator.active && !speedIndicator.pendingUpdate) {
                    long now = SystemClock.elapsedRealtime();
                    long uidRxBytes = TrafficStats.getUidRxBytes(android.os.Process.myUid());
                    // When the per-app counter gives zero or less, the device-wide total is used
                    // instead.
                    if (uidRxBytes <= 0) {
                        uidRxBytes = TrafficStats.getTotalRxBytes();
                    }
                    long elapsed = now - speedIndicator.lastTimeMs;
                    // A sample is skipped when no time has passed, a counter is negative, or the
                    // count went down since the last tick, which keeps the speed from being
                    // negative or divided by zero.
                    if (elapsed > 0 && uidRxBytes >= 0 && 0 <= speedIndicator.lastBytes && speedIndicator.lastBytes <= uidRxBytes) {
                        // Bytes per second: 500000 new bytes over 2000 ms gives 500000 * 1000 /
                        // 2000 = 250000.
                        speedIndicator.speedView.setText(SpeedIndicator.formatSpeed((uidRxBytes - speedIndicator.lastBytes) * 1000 / elapsed));
                    }
                    // The baseline moves even when the sample was skipped, so the next tick
                    // measures from this point.
                    speedIndicator.lastBytes = uidRxBytes;
                    speedIndicator.lastTimeMs = now;

                    if (speedIndicator.active && !speedIndicator.pendingUpdate) {
                        // Reposts itself after one second while the indicator is active and no
                        // update is pending.
                        speedIndicator.handler.postDelayed(this, 1000);
                    }
                }
                break;
            }
            default:
                // The library kinds (Play services cast and client internals, Material's and Glide's
                // private members) stand in BackgroundTaskRunnableLibrary, the kinds whose receivers
                // were rebuilt in another shape in BackgroundTaskRunnableScreens.
                break;
        }
    }
}
