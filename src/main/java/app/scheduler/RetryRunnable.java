/*
 * Performs one delivery attempt for a stored record. A guarded step first runs on the scheduler's
 * storage. The connectivity state then decides between handing the record to scheduler.deliver and
 * running a second guarded step. A GuardFailedException thrown anywhere in the try block
 * reschedules the record, and onComplete runs on every exit.
 */
package app.scheduler;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.transport.model.EventRecord;
import app.transport.store.EventStorage;
import app.transport.store.EventStore;
import app.transport.sync.GuardFailedException;
import app.transport.sync.GuardedRunner;

import java.util.Objects;

/**
 * Runs a guarded task on the event store, then delivers the task when the network is connected
 * or runs a second guarded task otherwise; if the guard fails, the task is rescheduled with the
 * next attempt number.
 */
public final class RetryRunnable implements Runnable {
	public final EventRecord task;
	public final int retryCount;
	public final Runnable onComplete;
	public final SchedulerHost scheduler;

	public RetryRunnable(SchedulerHost scheduler, EventRecord task, int retryCount, Runnable onComplete) {
		this.scheduler = scheduler;
		this.task = task;
		this.retryCount = retryCount;
		this.onComplete = onComplete;
	}

	@Override
	public void run() {
		boolean contains;
		EventRecord task = this.task;
		int retryCount = this.retryCount;
		Runnable runnable = this.onComplete;
		SchedulerHost scheduler = this.scheduler;
		GuardedRunner executor = scheduler.executor;
		try {
			EventStorage store = scheduler.store;
			Objects.requireNonNull(store);
			com.meishu.sdk.core.view.a_2 cleanupTask = new com.meishu.sdk.core.view.a_2(store, 16);
			// The executor must be an EventStore, or this cast throws ClassCastException before
			// any step runs.
			EventStore storage = (EventStore) executor;
			storage.runGuarded(cleanupTask);
			NetworkInfo networkInfo = ((ConnectivityManager) scheduler.context.getSystemService("connectivity")).getActiveNetworkInfo();
			// A null result, meaning no active network, counts as disconnected, the same as a
			// network that exists but is not connected.
			if (networkInfo == null || !networkInfo.isConnected()) {
				contains = false;
			} else {
				contains = true;
			}
			if (contains) {
				scheduler.deliver(task, retryCount);
			} else {
				androidx.media3.common.d retryTask = new androidx.media3.common.d(scheduler, task, retryCount, 2);
				storage.runGuarded(retryTask);
			}
		} catch (GuardFailedException ignored) {
			// Only GuardFailedException is caught; any other exception propagates after onComplete
			// runs. Rescheduling raises the attempt number by one, so a record run as attempt 2 is
			// queued as attempt 3.
			RetryScheduler retryScheduler = scheduler.retryScheduler;
			((RetryCallback) retryScheduler).schedule(task, retryCount + 1, false);
		} finally {
			runnable.run();
		}
	}
}
