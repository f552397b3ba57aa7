package app.ads;

import android.os.SystemClock;
import android.view.View;
import app.adtimer.AdDecision;
import app.adtimer.AdTimer;
import app.castui.SessionUpdater;
import app.review.ui3.ReviewHeaderHolder;
import app.transfer.TransferTask;
import app.ui.insets.DeferredCall;
import app.videodetail.ads.PlayerAdController;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event.TaskEventHeroView;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.view.TaskLimitedBannerView;

/**
 * The kinds of [BackgroundTaskRunnable]'s R8 lambda group whose receivers the rebuilt classes give
 * another shape: the cast session update (1), the task-center countdown views' once-a-second tick
 * (7, 12; the views tick with their own runnables), the review header's retry (14), the player ad's
 * show timer (15; the rebuilt PlayerAdController keeps an adtiming.AdTimer) and the transfer copy
 * loop (17). Nothing builds these kinds yet; they wait on those classes.
 */
public final class BackgroundTaskRunnableScreens implements Runnable {
    public final Object target;
    public final int kind;

    public BackgroundTaskRunnableScreens(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((SessionUpdater) target).update(false);
                break;
            case 7: {
                TaskEventHeroView taskEventHeroView = (TaskEventHeroView) target;
                taskEventHeroView.tick();
                // Reposts itself every second with no condition. The ticking goes on until this
                // runnable is removed from the ticker.
                taskEventHeroView.ticker.postDelayed(this, 1000);
                break;
            }
            case 12: {
                TaskLimitedBannerView taskLimitedBannerView = (TaskLimitedBannerView) target;
                taskLimitedBannerView.tick();
                taskLimitedBannerView.ticker.postDelayed(this, 1000);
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
        }
    }
}
