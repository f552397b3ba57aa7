/*
 * Runs one of six operations chosen by kind. Kind 0 is an update through the DAO's prepared
 * updateStatement. Kind 1 deletes history rows by userScope and a list of videoIds. Kinds 2 to 4
 * and any other value read a boolean, int, long or string from SharedPreferences. The three
 * constructors put their arguments into the generic fields in different slots, and call() casts
 * each field back according to kind. Database paths run in a transaction and return Unit.INSTANCE;
 * preference paths return the stored value or the given default.
 */
package app.database.migration;

import kotlin.Unit;

import android.content.SharedPreferences;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("ALL")
public final class QueryCallable implements Callable {
    public final int kind;
    /**
     * What each field holds depends on the constructor. source is the default value for preference
     * reads and the DAO for database work. value is the SharedPreferences, the second string or
     * the id list.
     */
    public final Object source;
    public final String key;
    public final Object value;

  public   QueryCallable(SharedPreferences sp, String key, Object defaultValue ,int type) {
        this.kind=type;
        this.value = sp;
        this.key = key;
        this.source = defaultValue;
    }

  /**
   * Here sql is stored in key and key is stored in value. For kind 0, dosetString therefore binds
   * sql first and key second.
   */
  public   QueryCallable(String sql, String key,int type,Object database) {
        this.kind=type;
        this.source = database;
        this.key = sql;
        this.value = key;
    }

    /**
     * Sets kind to 1, so call() deletes the rows whose userScope matches and whose videoId is in
     * videoIds.
     */
    public QueryCallable(PlaybackHistoryDao_Impl dao, List videoIds, String userScope) {
        this.kind=1;
        this.source = dao;
        this.value = videoIds;
        this.key = userScope;
    }

    @Override
    public Object call() {
return switch (kind) {
    case 0 -> dosetString(key,(String) value,source);
    case 1 -> dob_DeleteStringValueList(key,(List<Long>) value,source);

    // For kinds 2 to 4 the default held in source is unboxed when it reaches the getter, so a null
    // default throws NullPointerException.
    case 2 -> dogetBoolean(key,(Boolean) source,(SharedPreferences) value);
    case 3 -> dogetInt(key,(Integer) source,(SharedPreferences) value);
    case 4 -> dogetLong(key,(Long) source,(SharedPreferences) value);
    // Any kind outside 0 to 4 reads a string, and the default may be null.
    default -> ((SharedPreferences) value).getString(key,(String) source);
    };
    }


    private long dogetLong(String key, Long source, SharedPreferences value) {
        return value .getLong(key,source);
    }

    private int dogetInt(String key, Integer source, SharedPreferences value) {
        return value .getInt(key,source);
    }

    private boolean dogetBoolean(String key, Boolean source, SharedPreferences value) {
        return value .getBoolean(key,source);
    }



    /**
     * For two ids the SQL is DELETE ... WHERE userScope = ? AND videoId IN (?,?). key binds at 1
     * and the ids bind at 2 and 3. The loop unboxes each element to long, so the list must hold
     * Long values.
     */
    private Object dob_DeleteStringValueList(String key, List<Long> value, Object source) {

        final StringBuilder _sb = StringUtil.newStringBuilder();
        _sb.append("DELETE FROM playback_history_records WHERE userScope = ");
        _sb.append("?");
        _sb.append(" AND videoId IN (");
        final int _inputSize = value.size();
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        final String _sql = _sb.toString();
        final SupportSQLiteStatement _stmt = ((PlaybackHistoryDao_Impl) source).database.compileStatement(_sql);
        _stmt.bindString(1, key);
        int _argIndex = 2;
        for (long _item : value) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        ((PlaybackHistoryDao_Impl) source).database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            ((PlaybackHistoryDao_Impl) source).database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            ((PlaybackHistoryDao_Impl) source).database.endTransaction();
        }
    }

    /**
     * Binds key first and value second, matching the placeholder order of updateStatement.
     */
    private Object dosetString(String key, String value, Object source) {
        // The outer finally returns the statement to updateStatement whether the transaction ends
        // normally or throws.
        final SupportSQLiteStatement _stmt = ((PlaybackHistoryDao_Impl) source).updateStatement.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, key);
        _argIndex = 2;
        _stmt.bindString(_argIndex, value);
        try {
             ((PlaybackHistoryDao_Impl) source).database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                ((PlaybackHistoryDao_Impl) source).database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                ((PlaybackHistoryDao_Impl) source).database.endTransaction();
            }
        } finally {
            ((PlaybackHistoryDao_Impl) source).updateStatement.release(_stmt);
        }
    }


}
