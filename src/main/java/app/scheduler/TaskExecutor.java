/*
 * Implements CriticalBlock so the scheduler can run one of two store operations for a transport
 * context through execute(). The taskType fixed at construction chooses which operation runs.
 * owner.store must be an EventStore in either branch.
 */
package app.scheduler;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;
import eventstore.EventStore;
import synchronization.CriticalBlock;
import app.ui.CallbackAdapter;

/**
 * Type 0 tells whether any event is stored for the task's context; other types run a
 * transaction for the task on the event store and return its result.
 */
public final class TaskExecutor implements CriticalBlock {
	public final int taskType;
	public final SchedulerHost owner;
	public final TransportContext task;

	public TaskExecutor(SchedulerHost owner, TransportContext task, int taskType) {
		this.taskType = taskType;
		this.owner = owner;
		this.task = task;
	}

	@Override
	public Object execute() {
		switch (this.taskType) {
			case 0:
				TransportContext task = this.task;
				EventStore eventStore = (EventStore) this.owner.store;
				SQLiteDatabase database = eventStore.database();
				// The lookup and the query share one transaction. Calling setTransactionSuccessful
				// before returning lets endTransaction in the finally block commit; an exception
				// skips that call, so the transaction rolls back.
				database.beginTransaction();
				Boolean hasEvents;
				try {
					Long contextId = EventStore.findContextId(database, task);
					// An unknown context means there are no events, so the query is skipped and
					// false is returned.
					if (contextId == null) {
						hasEvents = Boolean.FALSE;
					} else {
						// LIMIT 1 stops at the first match, so moveToNext is true exactly when at
						// least one event row exists.
						Cursor cursor = eventStore.database().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
						try {
							hasEvents = cursor.moveToNext();

						} finally {
							cursor.close();
						}
					}
					database.setTransactionSuccessful();
					return hasEvents;
				} finally {
					database.endTransaction();
				}
			default:
				EventStore eventStore2 = (EventStore) this.owner.store;
				TransportContext eventRecord = this.task;
				return (Iterable) eventStore2.inTransaction(new CallbackAdapter(eventStore2, eventRecord, 23));
		}
	}
}
