package app.ads;

import android.content.Context;
import android.net.TrafficStats;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;


import app.adtimer.AdDecision;
import app.adtimer.AdTimer;
import app.castui.SessionUpdater;
import app.datastore.AppUtils;
import anr.FitState;
import app.device.SystemInfoCollector;
import app.dispatch.LambdaInvoker;
import app.player.SpeedIndicator;
import app.review.ui3.ReviewHeaderHolder;
import app.tellato.ActionFunction0;
import app.tellato.MultiCallbackAdapter;
import app.tellato.comment.CommentDialogFragment;
import app.transfer.TransferTask;
import app.ui.insets.DeferredCall;
import app.util.CallbackOwner;
import app.util.FlipScheduler;
import app.videodetail.ads.PlayerAdController;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event.TaskEventHeroView;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.view.TaskLimitedBannerView;
import com.google.android.gms.cast.framework.media.widget.CastSeekBar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * One Runnable type serves many callers. kind picks the branch in run, and target must be of the
 * type that branch casts to, or run throws ClassCastException.
 */
public final class BackgroundTaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    /**
     * Always uses kind 11.
     */
    public BackgroundTaskRunnable(CallbackOwner ignored, MultiCallbackAdapter target) {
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
            case 1:
                ((SessionUpdater) target).update(false);
                break;
            case 2: {
                String message;
                try {
                    String header = SystemInfoCollector.collectStaticHeader((Context) target);
                    // A null header is stored as "" so later length checks and concatenation never
                    // see null.
                    SystemInfoCollector.staticHeader = header == null ? "" : header;
                    message = "initStaticHeader() >>> ok, length=" + SystemInfoCollector.staticHeader.length();
                } catch (Throwable error) {
                    try {
                        AppUtils.logError("SystemInfoCollector", "initStaticHeader() >>> failed", error);
                    } catch (Throwable ignoredLogError) {
                        // logging failures are ignored
                    }
                    // On failure the header is cleared and run returns early, so the success
                    // message is never logged.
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
                    // Falls back to the "tktp_anr" folder under the cache dir when no directory is
                    // configured. If there is also no context, stackDir stays empty and no file is
                    // touched.
                    if (TextUtils.isEmpty(stackDir)) {
                        Context context = (Context) cleaner.context;
                        if (context != null) {
                            File dataDir = context.getCacheDir();
                            stackDir = new File(dataDir, "tktp_anr").getAbsolutePath();
                        }
                    }
                    // 604800000 ms = 7 × 24 × 3600 × 1000, i.e. seven days.
                    AppUtils.logDebug("handleStackFiles() >>> stackCacheDir: %s, stackValidTime: %s", stackDir, 604800000L);
                    File stackCacheDir;
                    File[] stackFiles;
                    List<File> files;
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
                        // A name whose first part isn't a number throws here. The outer catch then
                        // ends the sweep, so the remaining files are left as they are.
                        long timeStamp = Long.parseLong(name2);
                        // Example: a file named 1000.txt is deleted once the clock reaches
                        // 604801000 or later.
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
            case 4:
                ((CastSeekBar) target).sendAccessibilityEvent(4);
                break;
            case 7: {
                TaskEventHeroView taskEventHeroView = (TaskEventHeroView) target;
                taskEventHeroView.tick();
                // Reposts itself every second with no condition. The ticking goes on until this
                // runnable is removed from the ticker.
                taskEventHeroView.ticker.postDelayed(this, 1000);
                break;
            }
            case 11: {
                throw null;
            }
            case 12: {
                TaskLimitedBannerView taskLimitedBannerView = (TaskLimitedBannerView) target;
                taskLimitedBannerView.tick();
                taskLimitedBannerView.ticker.postDelayed(this, 1000);
                break;
            }
            case 13: {
                FlipScheduler flipScheduler = (FlipScheduler) target;
                // While active, this reposts every 5000 ms whether or not the action ran. Clearing
                // active ends the loop on its next run.
                if (flipScheduler.active) {
                    boolean shouldFlip = true;
                    if (!(Boolean) ((ActionFunction0) flipScheduler.condition).invoke()) {
                        shouldFlip = false;
                    }
                    if (shouldFlip) {
                        ((ActionFunction0) flipScheduler.action).invoke();
                    }
                    ((LambdaInvoker) flipScheduler.poster).invoke(this, 5000L);
                }
                break;
            }
            case 14: {
                ReviewHeaderHolder holder = (ReviewHeaderHolder) target;
                if (!holder.tryFinish()) {
                    // Retries once a second until tryFinish returns true.
                    holder.handler.postDelayed(this, 1000);
                }
                break;
            }
            case 15: {
                PlayerAdController controller = (PlayerAdController) target;
                if (controller.running) {
                    long now = SystemClock.elapsedRealtime();
                    long lastTickTime = controller.lastTickTime;
                    // The first tick after a start counts as 0 ms, so time before the timer
                    // started is never credited.
                    long elapsedMs = lastTickTime == 0 ? 0 : now - lastTickTime;
                    controller.lastTickTime = now;

                    AdTimer adTimer = controller.adTimer;
                    boolean eligible = (Boolean) controller.eligibleCheck.invoke();
                    boolean counting = (Boolean) controller.countingCheck.invoke();
                    AdDecision decision;
                    // Losing eligibility resets the accumulated time. Counting then starts again
                    // from zero, and an ad that is showing is hidden.
                    if (!eligible) {
                        adTimer.accumulatedMs = 0L;
                        if (adTimer.shown) {
                            adTimer.shown = false;
                            decision = AdDecision.HIDE;
                        } else {
                            decision = AdDecision.NONE;
                        }
                    } else if (adTimer.shown || !counting) {
                        decision = AdDecision.NONE;
                    } else {
                        // Example: with a 5000 ms threshold and ticks 1000 ms apart, the sums are
                        // 0, 1000, … 5000, so SHOW comes on the sixth tick.
                        adTimer.accumulatedMs += elapsedMs;
                        if (adTimer.accumulatedMs >= adTimer.thresholdMs) {
                            adTimer.shown = true;
                            decision = AdDecision.SHOW;
                        } else {
                            decision = AdDecision.NONE;
                        }
                    }

                    switch (decision) {
                        case SHOW:
                            // showToken changes on every show and hide. DeferredCall is given the
                            // value current at show time.
                            controller.showToken++;
                            controller.adContainer.setVisibility(View.VISIBLE);
                            controller.adContainer.bringToFront();
                            // Schedules the automatic hide ten seconds after showing. HIDE cancels
                            // it if the ad goes away first.
                            controller.hostView.postDelayed(controller.autoHideAction, 10_000L);
                            controller.adContainer.post(new DeferredCall(controller.showToken, controller, 4));
                            break;
                        case HIDE:
                            controller.showToken++;
                            controller.hostView.removeCallbacks(controller.autoHideAction);
                            controller.adPresenter.detach(controller.adContainer);
                            controller.adContainer.setVisibility(View.GONE);
                            break;
                        case NONE:
                            break;
                        default:
                            throw new kotlin.NoWhenBranchMatchedException();
                    }
                    // Keeps ticking once a second only while running. When running is false,
                    // nothing is reposted and the loop ends.
                    controller.hostView.postDelayed(this, 1000L);
                }
                break;
            }
            case 17: {
                // copies the source into the sink until it ends or the task is cancelled
                TransferTask task = (TransferTask) target;
                long position = 0L;
                long total = -1L;
                try {
                    // Resumes at the sink's current position, so a restarted task doesn't copy
                    // bytes again.
                    position = task.sink.position();
                    task.source.seek(position);
                    total = task.source.length();
                    byte[] buffer = new byte[8192];
                    while (true) {
                        int read = task.source.read(buffer);
                        if (read != -1) {
                            // Cancellation is checked and the write is done under one lock, so
                            // nothing is written after a cancel that holds the lock.
                            synchronized (task.lock) {
                                if (Thread.currentThread().isInterrupted() || task.cancelled) {
                                    break;
                                }
                                task.sink.write(read, buffer);
                            }
                            position += read;
                            task.reportBytes(position, total);
                            continue;
                        }
                        synchronized (task.lock) {
                            // Completes the sink only when the copy wasn't cancelled and the sink
                            // length equals the source length. A short copy stays incomplete even
                            // though progress is reported as 100.
                            if (!(Thread.currentThread().isInterrupted() || task.cancelled)
                                    && task.sink.position() == task.source.length()) {
                                task.sink.complete();
                            }
                        }
                        task.progress = 100;
                        task.notifyProgress(task.progress);
                        break;
                    }
                } catch (Throwable error) {
                    try {
                        task.errorCount.incrementAndGet();
                        TransferTask.handleError(error);
                    } catch (Throwable cleanupError) {
                        task.close();
                        task.reportBytes(position, total);
                        throw cleanupError;
                    }
                }
                // Normal and handled-error paths both end here, so close and the final byte report
                // run exactly once.
                task.close();
                task.reportBytes(position, total);
                break;
            }
            case 19: {
                BottomSheetBehavior behavior = ((CommentDialogFragment) target).bottomSheetBehavior;
                if (behavior != null) behavior.setState(3);
                break;
            }
            case 20: {
                SpeedIndicator speedIndicator = (SpeedIndicator) target;
                if (speedIndicator.started && !speedIndicator.paused) {
                    long now = SystemClock.elapsedRealtime();
                    long uidRxBytes = TrafficStats.getUidRxBytes(android.os.Process.myUid());
                    // Falls back to the device-wide count when the per-app count is unavailable
                    // (zero or negative).
                    if (uidRxBytes <= 0) {
                        uidRxBytes = TrafficStats.getTotalRxBytes();
                    }
                    long elapsed = now - speedIndicator.lastSampleTime;
                    // Skips the sample when no time has passed or the counter went backwards, such
                    // as after switching between app and device totals. Example: 500000 bytes in
                    // 1000 ms gives 500000 × 1000 / 1000 = 500000 bytes/s.
                    if (elapsed > 0 && uidRxBytes >= 0 && 0 <= speedIndicator.lastRxBytes && speedIndicator.lastRxBytes <= uidRxBytes) {
                        speedIndicator.speedText.setText(SpeedIndicator.formatSpeed((uidRxBytes - speedIndicator.lastRxBytes) * 1000 / elapsed));
                    }
                    // The baseline is always updated, even for a skipped sample, so the next
                    // reading measures from now.
                    speedIndicator.lastRxBytes = uidRxBytes;
                    speedIndicator.lastSampleTime = now;

                    if (speedIndicator.started && !speedIndicator.paused) {
                        speedIndicator.hostView.postDelayed(this, 1000);
                    }
                }
                break;
            }
            default:
                // The library kinds (Play services cast and client internals, Material's and Glide's
                // private members) stand in BackgroundTaskRunnableLibrary.
                break;
        }
    }
}
