/*
 * Deletes playback_history_records rows whose id is in a given list, either unconditionally or
 * only where remoteId is NULL, as a Callable that returns Kotlin's Unit. The SQL is built on each
 * call with one placeholder per id. It is then compiled on the DAO's database, bound in list order
 * and executed inside a transaction.
 */
package app.database.migration;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteByIdsTask implements Callable {

    // 0 deletes all given ids, otherwise only those never synced remotely.
    public final int kind;

    public final PlaybackHistoryDao_Impl dao;
    public final List ids;

    public DeleteByIdsTask(PlaybackHistoryDao_Impl historyDao, List ids, int kind) {
        this.kind = kind;
        this.dao = historyDao;
        this.ids = ids;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SupportSQLiteStatement statement;
        int index;
        switch (this.kind) {
            case 0: {
                // The statement is compiled fresh rather than shared because the placeholder count
                // depends on the list size; for three ids the SQL becomes DELETE FROM
                // playback_history_records WHERE id IN (?,?,?).
                StringBuilder builder = StringUtil.newStringBuilder();
                builder.append("DELETE FROM playback_history_records WHERE id IN (");
                List list = this.ids;
                StringUtil.appendPlaceholders(builder, list.size());
                builder.append(")");
                String string = builder.toString();
                PlaybackHistoryDao_Impl historyDao = this.dao;
                statement = historyDao.database.compileStatement(string);
                Iterator it = list.iterator();
                // SQLite bind indices start at 1, so the first id fills the first placeholder;
                // every element is cast to String, so a non-String id throws ClassCastException.
                index = 1;
                while (it.hasNext()) {
                    statement.bindString(index, (String) it.next());
                    index++;
                }
                RoomDatabase roomDatabase = historyDao.database;
                // endTransaction in finally rolls the delete back if executeUpdateDelete throws
                // before setTransactionSuccessful is reached.
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return Unit.INSTANCE;
            }
            default: {
                StringBuilder builder2 = StringUtil.newStringBuilder();
                builder2.append("DELETE FROM playback_history_records WHERE id IN (");
                List list2 = this.ids;
                StringUtil.appendPlaceholders(builder2, list2.size());
                // The extra condition leaves rows that already have a remoteId untouched; with two
                // ids the SQL ends in IN (?,?) AND remoteId IS NULL.
                builder2.append(") AND remoteId IS NULL");
                String string2 = builder2.toString();
                PlaybackHistoryDao_Impl historyDao2 = this.dao;
                statement = historyDao2.database.compileStatement(string2);
                Iterator it2 = list2.iterator();
                index = 1;
                while (it2.hasNext()) {
                    statement.bindString(index, (String) it2.next());
                    index++;
                }
                RoomDatabase roomDatabase2 = historyDao2.database;
                roomDatabase2.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    roomDatabase2.setTransactionSuccessful();
                } finally {
                    roomDatabase2.endTransaction();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
