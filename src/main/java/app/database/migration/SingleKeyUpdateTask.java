/*
 * Executes one single-placeholder shared statement of the PlaybackHistoryDao_Impl in its own
 * transaction and returns Kotlin's Unit. It acquires, binds, executes and releases in the same
 * order as ScopedUpdateTask.
 */
package app.database.migration;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs a one-argument shared statement of the PlaybackHistoryDao_Impl. Kind 0 uses scopeDeleteStatement, and
 * any other kind uses localDeleteStatement.
 */
public final class SingleKeyUpdateTask implements Callable {

    // Selects which shared statement of the DAO is executed.
    public final int kind;

    public final PlaybackHistoryDao_Impl dao;
    public final String key;

    /**
     * kind comes last in this constructor, as in DeleteByIdsTask and unlike ScopedUpdateTask, so
     * check the argument order when switching between these tasks.
     */
    public SingleKeyUpdateTask(PlaybackHistoryDao_Impl historyDao, String key, int kind) {
        this.kind = kind;
        this.dao = historyDao;
        this.key = key;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0: {
                PlaybackHistoryDao_Impl historyDao = this.dao;
                SharedSQLiteStatement sharedSQLiteStatement = (UpdateDeleteStatement) historyDao.scopeDeleteStatement;
                RoomDatabase roomDatabase = historyDao.database;
                // The shared statement is acquired before the transaction and released in the
                // outer finally, so it is returned even if beginTransaction or the update throws.
                SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
                // key fills the only placeholder. A one-argument statement such as
                // UpdateDeleteStatement kind 10 would remove every playback_history_records row
                // with that userScope.
                statement.bindString(1, this.key);
                try {
                    roomDatabase.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(statement);
                }
                return Unit.INSTANCE;
            }
            // Every kind other than 0 runs localDeleteStatement with the same single binding.
            default: {
                PlaybackHistoryDao_Impl historyDao2 = this.dao;
                SharedSQLiteStatement sharedSQLiteStatement2 = (UpdateDeleteStatement) historyDao2.localDeleteStatement;
                RoomDatabase roomDatabase2 = historyDao2.database;
                SupportSQLiteStatement statement2 = sharedSQLiteStatement2.acquire();
                statement2.bindString(1, this.key);
                try {
                    roomDatabase2.beginTransaction();
                    try {
                        statement2.executeUpdateDelete();
                        roomDatabase2.setTransactionSuccessful();
                    } finally {
                        // The delete is rolled back here unless setTransactionSuccessful ran
                        // first.
                        roomDatabase2.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement2.release(statement2);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
