/*
 * Implements the playback-history DAO on Room, and every read except getById filters on userScope.
 * One-shot reads acquire a pooled query, bind it by 1-based index and pass it to read with a kind
 * number. observeByUserScope instead wraps the same callable in a Flow that re-queries after
 * writes to playback_history_records. Rows carry pendingSync and pendingDelete flags:
 * getPendingOperations reads the flagged rows oldest first, while markSynced and clearPending
 * reset the flags by id. Writes over an id list build their IN clause at run time, either in
 * updateByIds or inline, and each single statement commits or rolls back on its own.
 */
package app.database.migration;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelrarix.bwandroidvideo.core.storage.db.PlaybackHistoryDao;
import com.pelrarix.bwandroidvideo.core.storage.db.PlaybackHistoryEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of {@link PlaybackHistoryDao} over the playback_history_records table.
 * Reads go through {@link PlaybackHistoryCallable}, writes through the shared statements and tasks
 * of this package, each in its own transaction.
 */
public final class PlaybackHistoryDao_Impl implements PlaybackHistoryDao {
    /**
     * observeByUserScope's flow watches this table, so any write to it makes the flow run its
     * query again.
     */
    private static final String[] TABLES = {"playback_history_records"};

    public final RoomDatabase database;
    public final EntityInserter insertAdapter;
    public final UpdateDeleteStatement updateStatement;
    public final UpdateDeleteStatement remoteIdStatement;
    public final UpdateDeleteStatement remoteDeleteStatement;
    public final UpdateDeleteStatement scopeDeleteStatement;
    public final UpdateDeleteStatement localDeleteStatement;
    public final UpdateDeleteStatement markDeletedStatement;

    /**
     * The inserter and the six statement holders are created once here. They are shared by every
     * call and by the tasks that are handed this DAO.
     */
    public PlaybackHistoryDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInserter(database, 2);
        this.updateStatement = new UpdateDeleteStatement(database, 7);
        this.remoteIdStatement = new UpdateDeleteStatement(database, 8);
        this.remoteDeleteStatement = new UpdateDeleteStatement(database, 9);
        this.scopeDeleteStatement = new UpdateDeleteStatement(database, 10);
        this.localDeleteStatement = new UpdateDeleteStatement(database, 11);
        this.markDeletedStatement = new UpdateDeleteStatement(database, 12);
    }

    @Override
    public Object upsert(PlaybackHistoryEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            // The single insert is wrapped in a transaction, so a throw from the inserter ends in
            // a rollback.
            database.beginTransaction();
            try {
                insertAdapter.insert(entity);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, continuation);
    }

    @Override
    public Object getLatestByUserScope(String userScope, Continuation<? super PlaybackHistoryEntity> continuation) {
        // Unlike observeByUserScope and getByUserScope, this read skips rows with pendingDelete
        // set, so a row marked for deletion is never returned as the latest.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM playback_history_records WHERE userScope = ? AND pendingDelete = 0 ORDER BY updatedAt DESC LIMIT 1", 1);
        query.bindString(1, userScope);
        return read(query, 0, continuation);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Flow<List<PlaybackHistoryEntity>> observeByUserScope(int limit, String userScope) {
        // The acquire count of 2 matches userScope at index 1 and limit at index 2. Rows flagged
        // pendingDelete are included in this query.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM playback_history_records WHERE userScope = ? ORDER BY updatedAt DESC LIMIT ?", 2);
        query.bindString(1, userScope);
        query.bindLong(2, limit);
        // The cast to a raw Flow, covered by the unchecked suppression, lets the callable's result
        // be returned as Flow<List<PlaybackHistoryEntity>>.
        return (Flow) CoroutinesRoom.createFlow(database, false, TABLES, new PlaybackHistoryCallable(this, query, 2));
    }

    @Override
    public Object getByUserScope(String userScope, int limit, int offset, Continuation<? super List<PlaybackHistoryEntity>> continuation) {
        // These are paging reads. For example, limit 20 with offset 40 returns the 41st to 60th
        // most recently updated rows of the scope.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM playback_history_records WHERE userScope = ? ORDER BY updatedAt DESC LIMIT ? OFFSET ?", 3);
        query.bindString(1, userScope);
        query.bindLong(2, limit);
        query.bindLong(3, offset);
        return read(query, 3, continuation);
    }

    @Override
    public Object getByRemoteId(String userScope, String remoteId, Continuation<? super PlaybackHistoryEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM playback_history_records WHERE userScope = ? AND remoteId = ? LIMIT 1", 2);
        query.bindString(1, userScope);
        query.bindString(2, remoteId);
        // Shares kind 1 with findByVideoId and findByUserAndVideo, which are single-row lookups
        // that also use LIMIT 1.
        return read(query, 1, continuation);
    }

    @Override
    public Object findByVideoId(long videoId, String userScope, Continuation<? super PlaybackHistoryEntity> continuation) {
        // When several rows of the scope share this videoId, the ordering makes LIMIT 1 return the
        // most recently updated one.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM playback_history_records WHERE userScope = ? AND videoId = ? ORDER BY updatedAt DESC LIMIT 1", 2);
        query.bindString(1, userScope);
        query.bindLong(2, videoId);
        return read(query, 1, continuation);
    }

    @Override
    public Object findByUserAndVideo(int sourceIndex, int episodeIndex, long videoId, String userScope, Continuation<? super PlaybackHistoryEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM playback_history_records WHERE userScope = ? AND videoId = ? AND sourceIndex = ? AND episodeIndex = ? LIMIT 1", 4);
        // The bind order follows the SQL (userScope, videoId, sourceIndex, episodeIndex), not the
        // order of the method's parameters.
        query.bindString(1, userScope);
        query.bindLong(2, videoId);
        query.bindLong(3, sourceIndex);
        query.bindLong(4, episodeIndex);
        return read(query, 1, continuation);
    }

    @Override
    public Object markSynced(List<String> ids, Continuation<? super Unit> continuation) {
        // The prefix ends in an open parenthesis. updateByIds appends the placeholders and the
        // closing parenthesis.
        return updateByIds("UPDATE playback_history_records SET pendingSync = 0 WHERE id IN (", ids, continuation);
    }

    @Override
    public Object markDeleted(List<String> ids, long deletedAt, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new MarkDeletedCallable(this, ids, deletedAt), continuation);
    }

    @Override
    public Object deleteSyncedByUserScope(String userScope, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            // Only rows with neither pending flag are removed, so rows still flagged pendingSync
            // or pendingDelete stay in the table.
            SupportSQLiteStatement statement = database.compileStatement(
                    "DELETE FROM playback_history_records WHERE userScope = ? AND pendingSync = 0 AND pendingDelete = 0");
            statement.bindString(1, userScope);
            return executeInTransaction(statement);
        }, continuation);
    }

    @Override
    public Object deleteByUserScope(String userScope, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new SingleKeyUpdateTask(this, userScope, 0), continuation);
    }

    @Override
    public Object getPendingOperations(String userScope, Continuation<? super List<PlaybackHistoryEntity>> continuation) {
        // ASC returns the pending rows oldest first, the reverse of the other scoped reads.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM playback_history_records WHERE userScope = ? AND (pendingSync = 1 OR pendingDelete = 1) ORDER BY updatedAt ASC", 1);
        query.bindString(1, userScope);
        return read(query, 5, continuation);
    }

    @Override
    public Object clearPending(List<String> ids, Continuation<? super Unit> continuation) {
        // Resets both flags in one statement. Listed ids whose flags are already 0 are written
        // again unchanged.
        return updateByIds("UPDATE playback_history_records SET pendingSync = 0, pendingDelete = 0 WHERE id IN (", ids, continuation);
    }

    @Override
    public Object getById(String id, Continuation<? super PlaybackHistoryEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM playback_history_records WHERE id = ? LIMIT 1", 1);
        query.bindString(1, id);
        return read(query, 0, continuation);
    }

    @Override
    public Object updateRemoteId(String id, String remoteId, Continuation<? super Unit> continuation) {
        // ScopedUpdateTask takes its mode first and then this DAO. Here remoteId comes before the
        // row id, while deleteByRemoteId passes userScope then remoteId with mode 2.
        return CoroutinesRoom.execute(database, true, new ScopedUpdateTask(1, this, remoteId, id), continuation);
    }

    @Override
    public Object deleteByRemoteId(String userScope, String remoteId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new ScopedUpdateTask(2, this, userScope, remoteId), continuation);
    }

    @Override
    public Object getByVideoIds(String userScope, List<Long> videoIds, Continuation<? super List<PlaybackHistoryEntity>> continuation) {
        // The SQL is built before acquire because the argument count depends on the size of the
        // list.
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("SELECT * FROM playback_history_records WHERE userScope = ? AND videoId IN (");
        StringUtil.appendPlaceholders(sql, videoIds.size());
        sql.append(") ORDER BY updatedAt DESC");
        // There is one more argument than there are ids, to make room for userScope. Three
        // videoIds give IN (?,?,?) and 4 arguments: userScope at 1 and the ids at 2 to 4.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), videoIds.size() + 1);
        query.bindString(1, userScope);
        int index = 2;
        for (Long videoId : videoIds) {
            query.bindLong(index++, videoId);
        }
        return read(query, 6, continuation);
    }

    @Override
    public Object deleteByIds(String userScope, List<String> ids, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            StringBuilder sql = StringUtil.newStringBuilder();
            // Filtering on userScope leaves a listed id untouched when its row belongs to another
            // scope.
            sql.append("DELETE FROM playback_history_records WHERE userScope = ? AND id IN (");
            StringUtil.appendPlaceholders(sql, ids.size());
            sql.append(")");
            SupportSQLiteStatement statement = database.compileStatement(sql.toString());
            // userScope takes index 1, so the ids are bound from index 2 on.
            statement.bindString(1, userScope);
            int index = 2;
            for (String id : ids) {
                statement.bindString(index++, id);
            }
            return executeInTransaction(statement);
        }, continuation);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object read(RoomSQLiteQuery query, int kind, Continuation continuation) {
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new PlaybackHistoryCallable(this, query, kind), continuation);
    }

    /**
     * sqlPrefix must end with "IN (" so that the placeholders and the closing parenthesis complete
     * it. The ids are bound in list order from index 1.
     */
    private Object updateByIds(String sqlPrefix, List<String> ids, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            StringBuilder sql = StringUtil.newStringBuilder();
            sql.append(sqlPrefix);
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

    /**
     * setTransactionSuccessful is reached only after executeUpdateDelete returns, so a throw makes
     * endTransaction roll back. The affected-row count is discarded.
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
