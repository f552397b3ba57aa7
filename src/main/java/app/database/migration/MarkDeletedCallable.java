/*
 * Marks playback history rows as deleted. For a single id it uses the DAO's prepared
 * markDeletedStatement; for a list of ids it builds a statement on each call that sets
 * pendingDelete to 1 and stamps updatedAt. The constructor chosen sets kind, and call() dispatches
 * on it, casting the Object-typed fields back. Each path runs its update inside a database
 * transaction and returns Unit.INSTANCE.
 */
package app.database.migration;

import kotlin.Unit;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class MarkDeletedCallable implements Callable {
        /**
         * 0 means ids holds one String id; 1 means it holds a List of String ids.
         */
        public final int kind;
        public final Object dao;
        public final long updatedAt;
        public final Object ids;

        public MarkDeletedCallable(PlaybackHistoryDao_Impl dao, long updatedAt, String id) {
            this.kind=0;
            this.dao = dao;
            this.updatedAt = updatedAt;
            this.ids = id;
        }

       public   MarkDeletedCallable(PlaybackHistoryDao_Impl dao, List ids, long updatedAt) {
                this.kind=1;
            this.dao = dao;
            this.ids = ids;
            this.updatedAt = updatedAt;
        }

        @Override
        public Object call() {
            return
                    switch (kind){
                // Any kind other than 0 falls through to the list path, so kind 1 ends up here.
                default -> dohistory( (PlaybackHistoryDao_Impl) dao, (List<String>) ids, updatedAt);
                case 0 ->  douUpdate((PlaybackHistoryDao_Impl) dao, updatedAt, (String) ids);
};
        }

    /**
     * Binds updatedAt to placeholder 1 and id to placeholder 2. The outer finally gives the shared
     * statement back to markDeletedStatement even if the transaction throws, so later calls can
     * acquire it again.
     */
    private Object douUpdate( PlaybackHistoryDao_Impl dao, long updatedAt, String id) {
            final SupportSQLiteStatement _stmt = ((UpdateDeleteStatement) dao.markDeletedStatement).acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, updatedAt);
        _argIndex = 2;
        _stmt.bindString(_argIndex, id);
        try {

            // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
            // endTransaction rolls the update back.
            dao.database.beginTransaction();


            try {
                    _stmt.executeUpdateDelete();
                    dao.database.setTransactionSuccessful();
                    return Unit.INSTANCE;

            }
            finally {
                dao.database.endTransaction();
            }

        } finally {
            ((UpdateDeleteStatement) dao.markDeletedStatement).release(_stmt);
        }

    }

    /**
     * The statement is compiled on each call because the IN list length varies. For three ids the
     * SQL becomes ... updatedAt = ? WHERE id IN (?,?,?). updatedAt binds at index 1 and the ids
     * bind at 2, 3 and 4 in list order.
     */
    private Object dohistory( PlaybackHistoryDao_Impl dao,List<String> ids, long updatedAt) {
        final StringBuilder _sb = StringUtil.newStringBuilder();
        _sb.append("UPDATE playback_history_records SET pendingDelete = 1, updatedAt = ");
        _sb.append("?");
        _sb.append(" WHERE id IN (");
        final int _inputSize =  ids.size();
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        final String _sql = _sb.toString();
        final SupportSQLiteStatement _stmt = dao.database.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, updatedAt);
        _argIndex = 2;
        for (String _item :  ids) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        dao.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
           dao.database.endTransaction();
        }

    }

}
