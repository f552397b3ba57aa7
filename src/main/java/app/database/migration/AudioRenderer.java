/*
 * Implements the download DAO on Room. Each read acquires a pooled RoomSQLiteQuery, binds its
 * arguments by 1-based index and hands it, with a kind number, to DownloadQueryCallable. That
 * callable runs either inside a Flow that re-runs after changes to download_items or as a one-shot
 * suspend read. Writes go through CoroutinesRoom.execute with the flag set to true, using one of
 * three things: a held UpdateDeleteStatement taken with acquire and given back with release, a
 * statement compiled per call, or a task object that is handed this DAO. The inline
 * single-statement writes all end in executeInTransaction.
 */
package app.database.migration;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelrarix.bwandroidvideo.core.storage.db.DownloadDao;
import com.pelrarix.bwandroidvideo.core.storage.db.DownloadEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of {@link DownloadDao} over the download_items table. Writes go through the
 * shared statements and tasks of this package, each in its own transaction.
 */
public final class AudioRenderer implements DownloadDao {
    /**
     * The observing flows register these tables with Room's invalidation tracker, so any write to
     * download_items makes them run their query again.
     */
    private static final String[] TABLES = {"download_items"};

    public final RoomDatabase database;
    public final EntityInserter insertAdapter;
    /** state and failureReason of one row. */
    public final UpdateDeleteStatement updateStatement;
    /** progress, downloadedBytes and totalBytes of one row. */
    public final UpdateDeleteStatement progressStatement;
    /** localPath of a finished row. */
    public final UpdateDeleteStatement localPathStatement;
    /**
     * updatePlaybackProgress binds progressMs at index 1 and the row id at index 2 on the
     * statement taken from here.
     */
    public final UpdateDeleteStatement playbackProgressStatement;

    /**
     * The inserter and the four statement holders are built once here and shared by every call on
     * this DAO. Writes that use a holder take a statement with acquire and give it back with
     * release.
     */
    public AudioRenderer(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInserter(database, 0);
        this.updateStatement = new UpdateDeleteStatement(database, 0);
        this.progressStatement = new UpdateDeleteStatement(database, 1);
        this.localPathStatement = new UpdateDeleteStatement(database, 2);
        this.playbackProgressStatement = new UpdateDeleteStatement(database, 3);
    }

    @Override
    public Flow<List<DownloadEntity>> observeByState(int state) {
        // The second argument of acquire is the number of ? placeholders. It must match the binds
        // that follow, here one for state.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM download_items WHERE state = ? ORDER BY createdAt DESC", 1);
        query.bindLong(1, state);
        // Passing false runs each re-query without the transaction dispatcher. The flow emits
        // again after any write to the tables in TABLES.
        return CoroutinesRoom.createFlow(database, false, TABLES, new DownloadQueryCallable(this, query, 0));
    }

    @Override
    public Flow<List<DownloadEntity>> observeAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM download_items ORDER BY createdAt DESC", 0);
        return CoroutinesRoom.createFlow(database, false, TABLES, new DownloadQueryCallable(this, query, 1));
    }

    @Override
    public Object getById(String id, Continuation<? super DownloadEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM download_items WHERE id = ? LIMIT 1", 1);
        query.bindString(1, id);
        // This is a one-shot read. The cancellation signal lets Room abort the query when the
        // calling coroutine is cancelled.
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new DownloadQueryCallable(this, query, 2), continuation);
    }

    @Override
    public Object countByState(int state, Continuation<? super Integer> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM download_items WHERE state = ?", 1);
        query.bindLong(1, state);
        // COUNT(*) returns exactly one row, which holds 0 when no row has this state.
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new DownloadQueryCallable(this, query, 4), continuation);
    }

    @Override
    public Flow<List<DownloadEntity>> observeByVideoId(long videoId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM download_items WHERE videoId = ? ORDER BY createdAt DESC", 1);
        query.bindLong(1, videoId);
        // Uses the same kind, 0, as observeByState. Both return rows ordered newest createdAt
        // first.
        return CoroutinesRoom.createFlow(database, false, TABLES, new DownloadQueryCallable(this, query, 0));
    }

    @Override
    public Object updateProgress(String id, float progress, long downloadedBytes, long totalBytes, Continuation<? super Unit> continuation) {
        // The true flag only selects Room's transaction dispatcher. Any transaction is opened by
        // the code that runs inside it.
        return CoroutinesRoom.execute(database, true, new ProgressUpdateCallable(this, progress, downloadedBytes, totalBytes, id), continuation);
    }

    @Override
    public Object updateDownloadedBytes(String id, long downloadedBytes, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            // This statement is compiled on each call rather than taken from a holder, so nothing
            // is released afterwards.
            SupportSQLiteStatement statement = database.compileStatement("UPDATE download_items SET downloadedBytes = ? WHERE id = ?");
            statement.bindLong(1, downloadedBytes);
            statement.bindString(2, id);
            return executeInTransaction(statement);
        }, continuation);
    }

    @Override
    public Object updatePlaybackProgress(String id, long progressMs, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            // The finally below pairs this acquire with release even when executeInTransaction
            // throws.
            SupportSQLiteStatement statement = playbackProgressStatement.acquire();
            statement.bindLong(1, progressMs);
            statement.bindString(2, id);
            try {
                return executeInTransaction(statement);
            } finally {
                playbackProgressStatement.release(statement);
            }
        }, continuation);
    }

    @Override
    public Object updateFailure(String id, int state, String reason, Continuation<? super Unit> continuation) {
        // The task's argument order is state, this DAO, reason, id, which differs from the
        // id-first parameters of this method.
        return CoroutinesRoom.execute(database, true, new DownloadStateUpdateTask(state, this, reason, id), continuation);
    }

    @Override
    public Object updateLocalPath(String id, String localPath, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            SupportSQLiteStatement statement = localPathStatement.acquire();
            statement.bindString(1, localPath);
            statement.bindString(2, id);
            try {
                return executeInTransaction(statement);
            } finally {
                localPathStatement.release(statement);
            }
        }, continuation);
    }

    @Override
    public Object deleteByIds(List<String> ids, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            StringBuilder sql = StringUtil.newStringBuilder();
            sql.append("DELETE FROM download_items WHERE id IN (");
            // appendPlaceholders writes one ? per id, comma-joined. Three ids give DELETE FROM
            // download_items WHERE id IN (?,?,?), and the loop binds them at indexes 1 to 3.
            StringUtil.appendPlaceholders(sql, ids.size());
            sql.append(")");
            SupportSQLiteStatement statement = database.compileStatement(sql.toString());
            int index = 1;
            for (String id : ids) {
                statement.bindString(index++, id);
            }
            return executeInTransaction(statement);
        }, continuation);
    }

    @Override
    public Object insertAll(ArrayList<DownloadEntity> entities, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            // One transaction spans the whole batch. If any insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back every row of the
            // call.
            database.beginTransaction();
            try {
                insertAdapter.insert(entities);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, continuation);
    }

    @Override
    public Object clearAll(Continuation<? super Unit> continuation) {
        // The statement is compiled fresh and removes every row of the table in one transaction.
        return CoroutinesRoom.execute(database, true, () -> executeInTransaction(database.compileStatement("DELETE FROM download_items")), continuation);
    }

    /**
     * This is the shared tail of the inline writes. setTransactionSuccessful is reached only after
     * executeUpdateDelete returns, so a throw makes endTransaction roll back. The affected-row
     * count is dropped, and Unit.INSTANCE stands as the suspend result.
     */
    private Unit executeInTransaction(SupportSQLiteStatement statement) {
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
