/*
 * Writes a new state and failure reason for one download_items row by id, reusing the DAO's shared
 * update statement inside a transaction and returning Kotlin's Unit.
 */
package app.database.migration;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DownloadStateUpdateTask implements Callable {

    public final AudioRenderer dao;

    public final int state;
    public final String failureReason;

    public final String id;

    public DownloadStateUpdateTask(int state, AudioRenderer audioRenderer, String failureReason, String id) {
        this.dao = audioRenderer;
        this.state = state;
        this.failureReason = failureReason;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        AudioRenderer audioRenderer = this.dao;
        // The three binds below fit a statement shaped like UPDATE ... SET state = ?,
        // failureReason = ? WHERE id = ?. The acquired statement is released in the outer finally,
        // so the shared statement can be handed out again even if the update throws.
        SharedSQLiteStatement sharedStatement = (UpdateDeleteStatement) audioRenderer.updateStatement;
        RoomDatabase roomDatabase = audioRenderer.database;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindLong(1, this.state);
        String str = this.failureReason;
        // A null failureReason is bound as SQL NULL, which clears the column.
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
        statement.bindString(3, this.id);
        try {
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedStatement.release(statement);
        }
        return Unit.INSTANCE;
    }
}
