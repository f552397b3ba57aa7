/*
 * Executes one of the PlaybackHistoryDao_Impl's shared statements, picked by kind from
 * updateStatement, remoteIdStatement or remoteDeleteStatement. It binds two strings and returns
 * Kotlin's Unit. Each branch follows the same sequence: acquire the shared statement, bind, run it
 * inside a transaction, then release it.
 */
package app.database.migration;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs one of three two-argument shared statements of the PlaybackHistoryDao_Impl in its own transaction.
 * value binds to the first placeholder and key to the second, so each statement's SQL must take
 * its arguments in that order.
 */
public final class ScopedUpdateTask implements Callable {

    // Selects which shared statement of the DAO is executed.
    public final int kind;

    public final PlaybackHistoryDao_Impl dao;
    public final String value;

    public final String key;

    /**
     * The constructor takes kind first, while SingleKeyUpdateTask and DeleteByIdsTask take it
     * last.
     */
    public ScopedUpdateTask(int kind, PlaybackHistoryDao_Impl historyDao, String value, String key) {
        this.kind = kind;
        this.dao = historyDao;
        this.value = value;
        this.key = key;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0: {
                PlaybackHistoryDao_Impl historyDao = this.dao;
                SharedSQLiteStatement sharedSQLiteStatement = (UpdateDeleteStatement) historyDao.updateStatement;
                RoomDatabase roomDatabase = historyDao.database;
                // acquire hands out the shared compiled statement. The outer finally releases it
                // even when the transaction throws, so later calls can reuse it.
                SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
                // Both values go through bindString, so value fills placeholder 1 and key fills
                // placeholder 2. With a statement such as UpdateDeleteStatement kind 8, value
                // would be the new remoteId and key the row id.
                statement.bindString(1, this.value);
                statement.bindString(2, this.key);
                try {
                    roomDatabase.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        // Ending without setTransactionSuccessful rolls the change back, so a
                        // failed update leaves the table as it was.
                        roomDatabase.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(statement);
                }
                // Returns Unit.INSTANCE so Kotlin callers receive a Unit result; the affected row
                // count from executeUpdateDelete is discarded.
                return Unit.INSTANCE;
            }
            case 1: {
                PlaybackHistoryDao_Impl historyDao2 = this.dao;
                // Kind 1 differs from kind 0 only in the DAO statement it uses; the bind order and
                // transaction handling are identical.
                SharedSQLiteStatement sharedSQLiteStatement2 = (UpdateDeleteStatement) historyDao2.remoteIdStatement;
                RoomDatabase roomDatabase2 = historyDao2.database;
                SupportSQLiteStatement statement2 = sharedSQLiteStatement2.acquire();
                statement2.bindString(1, this.value);
                statement2.bindString(2, this.key);
                try {
                    roomDatabase2.beginTransaction();
                    try {
                        statement2.executeUpdateDelete();
                        roomDatabase2.setTransactionSuccessful();
                    } finally {
                        roomDatabase2.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement2.release(statement2);
                }
                return Unit.INSTANCE;
            }
            default: {
                PlaybackHistoryDao_Impl historyDao3 = this.dao;
                // Any kind other than 0 or 1 lands here and runs remoteDeleteStatement.
                SharedSQLiteStatement sharedSQLiteStatement3 = (UpdateDeleteStatement) historyDao3.remoteDeleteStatement;
                RoomDatabase roomDatabase3 = historyDao3.database;
                SupportSQLiteStatement statement3 = sharedSQLiteStatement3.acquire();
                statement3.bindString(1, this.value);
                statement3.bindString(2, this.key);
                try {
                    roomDatabase3.beginTransaction();
                    try {
                        statement3.executeUpdateDelete();
                        roomDatabase3.setTransactionSuccessful();
                    } finally {
                        roomDatabase3.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement3.release(statement3);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
