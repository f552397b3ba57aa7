/*
 * Runs one of five Room queries against the database held by the store and, depending on the mode
 * fixed at construction, returns a different kind of result. Modes 0, 1 and 3 map every row into a
 * DownloadEntity and return them as an ArrayList. Mode 2 maps only the first row, or returns null
 * when there are no rows. Any other mode returns the first column of the first row as an Integer.
 * Each call opens its own cursor and closes it before returning. Modes 2 and 3 release the query
 * when call() ends, while modes 0, 1 and 4 leave that to finalize().
 */
package app.database.migration;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.pelrarix.bwandroidvideo.core.storage.db.DownloadEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DownloadQueryCallable implements Callable {
    /**
     * Picks the branch in both call() and finalize(). The values 0, 1 and 3 build a list, 2 builds
     * a single entity or null, and any other value reads one Integer.
     */
    public final int mode;
    /**
     * Supplies the database that every branch queries; only its database field is read in this
     * class.
     */
    public final AudioRenderer store;
    /**
     * In modes 0 to 3 the bound query must return all nineteen columns named below. Modes 2 and 3
     * release it at the end of call(), and after that it must not be bound or run again through
     * this instance.
     */
    public final RoomSQLiteQuery query;

    /**
     * The mode comes last in the argument list but is stored first. It decides both the result
     * type of call() and whether call() or finalize() releases the query.
     */
    public DownloadQueryCallable(AudioRenderer streamSettings, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.mode = i;
        this.store = streamSettings;
        this.query = roomSQLiteQuery;
    }

    /**
     * The return type depends on mode: ArrayList, DownloadEntity, null or Integer. A column name
     * absent from the result makes getColumnIndexOrThrow throw IllegalArgumentException before any
     * row is read, and the finally block still closes the cursor.
     */
    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                // Passing false asks DBUtil not to copy the cursor, and passing null gives the
                // query no cancellation signal.
                Cursor cursor = DBUtil.query(store.database, query, false, null);
                try {
                    // Column positions are looked up by name once, before the row loop, so the
                    // loop reads by index. Their order matches the argument order of the
                    // DownloadEntity constructor below, so reordering them changes which value
                    // lands in which field.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "videoId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "videoTitle");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "coverUrl");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "episodeName");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "episodeIndex");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "sourceName");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "sourceIndex");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "remoteUrl");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "state");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "totalBytes");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "downloadedBytes");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "failureReason");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "localPath");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "playbackProgressMs");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "headers");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "parseSource");
                    // The list is sized to the row count up front. An empty result yields an empty
                    // list, never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Only failureReason, localPath, headers and parseSource are checked with
                        // isNull and passed as null. Every other column is read directly with its
                        // typed getter: ints for episodeIndex, sourceIndex and state, a float for
                        // progress, and longs for videoId, the byte counts, createdAt and
                        // playbackProgressMs.
                        arrayList.add(new DownloadEntity(cursor.getString(columnIndexOrThrow), cursor.getLong(columnIndexOrThrow2), cursor.getString(columnIndexOrThrow3), cursor.getString(columnIndexOrThrow4), cursor.getString(columnIndexOrThrow5), cursor.getInt(columnIndexOrThrow6), cursor.getString(columnIndexOrThrow7), cursor.getInt(columnIndexOrThrow8), cursor.getString(columnIndexOrThrow9), cursor.getInt(columnIndexOrThrow10), cursor.getFloat(columnIndexOrThrow11), cursor.getLong(columnIndexOrThrow12), cursor.getLong(columnIndexOrThrow13), cursor.getLong(columnIndexOrThrow14), cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15), cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16), cursor.getLong(columnIndexOrThrow17), cursor.isNull(columnIndexOrThrow18) ? null : cursor.getString(columnIndexOrThrow18), cursor.isNull(columnIndexOrThrow19) ? null : cursor.getString(columnIndexOrThrow19)));
                    }
                    return arrayList;
                } finally {
                    // Closing in finally frees the cursor even when mapping a row throws. In this
                    // mode the query itself stays unreleased until finalize().
                    cursor.close();
                }
            // Runs exactly the same mapping as mode 0. Any difference in the rows comes only from
            // the query the caller bound, and here too release is left to finalize().
            case 1:
                Cursor cursor2 = DBUtil.query(store.database, query, false, null);
                try {
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor2, "id");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor2, "videoId");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor2, "videoTitle");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor2, "coverUrl");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor2, "episodeName");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor2, "episodeIndex");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor2, "sourceName");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor2, "sourceIndex");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor2, "remoteUrl");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor2, "state");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor2, "progress");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursor2, "totalBytes");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursor2, "downloadedBytes");
                    int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursor2, "createdAt");
                    int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(cursor2, "failureReason");
                    int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(cursor2, "localPath");
                    int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(cursor2, "playbackProgressMs");
                    int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(cursor2, "headers");
                    int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(cursor2, "parseSource");
                    ArrayList arrayList2 = new ArrayList(cursor2.getCount());
                    while (cursor2.moveToNext()) {
                        arrayList2.add(new DownloadEntity(cursor2.getString(columnIndexOrThrow20), cursor2.getLong(columnIndexOrThrow21), cursor2.getString(columnIndexOrThrow22), cursor2.getString(columnIndexOrThrow23), cursor2.getString(columnIndexOrThrow24), cursor2.getInt(columnIndexOrThrow25), cursor2.getString(columnIndexOrThrow26), cursor2.getInt(columnIndexOrThrow27), cursor2.getString(columnIndexOrThrow28), cursor2.getInt(columnIndexOrThrow29), cursor2.getFloat(columnIndexOrThrow30), cursor2.getLong(columnIndexOrThrow31), cursor2.getLong(columnIndexOrThrow32), cursor2.getLong(columnIndexOrThrow33), cursor2.isNull(columnIndexOrThrow34) ? null : cursor2.getString(columnIndexOrThrow34), cursor2.isNull(columnIndexOrThrow35) ? null : cursor2.getString(columnIndexOrThrow35), cursor2.getLong(columnIndexOrThrow36), cursor2.isNull(columnIndexOrThrow37) ? null : cursor2.getString(columnIndexOrThrow37), cursor2.isNull(columnIndexOrThrow38) ? null : cursor2.getString(columnIndexOrThrow38)));
                    }
                    return arrayList2;
                } finally {
                    cursor2.close();
                }
            // Single-entity lookup that reads the same nineteen columns as the list modes.
            case 2:
                Cursor cursor3 = DBUtil.query(this.store.database, this.query, false, null);
                try {
                    int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(cursor3, "id");
                    int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(cursor3, "videoId");
                    int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(cursor3, "videoTitle");
                    int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(cursor3, "coverUrl");
                    int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(cursor3, "episodeName");
                    int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(cursor3, "episodeIndex");
                    int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(cursor3, "sourceName");
                    int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(cursor3, "sourceIndex");
                    int columnIndexOrThrow47 = CursorUtil.getColumnIndexOrThrow(cursor3, "remoteUrl");
                    int columnIndexOrThrow48 = CursorUtil.getColumnIndexOrThrow(cursor3, "state");
                    int columnIndexOrThrow49 = CursorUtil.getColumnIndexOrThrow(cursor3, "progress");
                    int columnIndexOrThrow50 = CursorUtil.getColumnIndexOrThrow(cursor3, "totalBytes");
                    int columnIndexOrThrow51 = CursorUtil.getColumnIndexOrThrow(cursor3, "downloadedBytes");
                    int columnIndexOrThrow52 = CursorUtil.getColumnIndexOrThrow(cursor3, "createdAt");
                    int columnIndexOrThrow53 = CursorUtil.getColumnIndexOrThrow(cursor3, "failureReason");
                    int columnIndexOrThrow54 = CursorUtil.getColumnIndexOrThrow(cursor3, "localPath");
                    int columnIndexOrThrow55 = CursorUtil.getColumnIndexOrThrow(cursor3, "playbackProgressMs");
                    int columnIndexOrThrow56 = CursorUtil.getColumnIndexOrThrow(cursor3, "headers");
                    int columnIndexOrThrow57 = CursorUtil.getColumnIndexOrThrow(cursor3, "parseSource");
                    // Only the first row is mapped and later rows are ignored. For example, a
                    // query matching three rows returns the entity for the first row, and one
                    // matching no rows returns null instead of throwing.
                    if (cursor3.moveToFirst()) {
                        return new DownloadEntity(cursor3.getString(columnIndexOrThrow39), cursor3.getLong(columnIndexOrThrow40), cursor3.getString(columnIndexOrThrow41), cursor3.getString(columnIndexOrThrow42), cursor3.getString(columnIndexOrThrow43), cursor3.getInt(columnIndexOrThrow44), cursor3.getString(columnIndexOrThrow45), cursor3.getInt(columnIndexOrThrow46), cursor3.getString(columnIndexOrThrow47), cursor3.getInt(columnIndexOrThrow48), cursor3.getFloat(columnIndexOrThrow49), cursor3.getLong(columnIndexOrThrow50), cursor3.getLong(columnIndexOrThrow51), cursor3.getLong(columnIndexOrThrow52), cursor3.isNull(columnIndexOrThrow53) ? null : cursor3.getString(columnIndexOrThrow53), cursor3.isNull(columnIndexOrThrow54) ? null : cursor3.getString(columnIndexOrThrow54), cursor3.getLong(columnIndexOrThrow55), cursor3.isNull(columnIndexOrThrow56) ? null : cursor3.getString(columnIndexOrThrow56), cursor3.isNull(columnIndexOrThrow57) ? null : cursor3.getString(columnIndexOrThrow57));
                    }
                    return null;
                } finally {
                    // Closing the cursor happens before the release below, so the query is
                    // released only after its results are no longer read.
                    cursor3.close();
                    // Releasing here, inside finally, means the query is released whether the
                    // lookup returns an entity, returns null or throws.
                    this.query.release();
                }
            // Builds the same list as modes 0 and 1, but like mode 2 it releases the query in
            // finally rather than in finalize().
            case 3:
                Cursor cursor4 = DBUtil.query(store.database, query, false, null);
                try {
                    int columnIndexOrThrow58 = CursorUtil.getColumnIndexOrThrow(cursor4, "id");
                    int columnIndexOrThrow59 = CursorUtil.getColumnIndexOrThrow(cursor4, "videoId");
                    int columnIndexOrThrow60 = CursorUtil.getColumnIndexOrThrow(cursor4, "videoTitle");
                    int columnIndexOrThrow61 = CursorUtil.getColumnIndexOrThrow(cursor4, "coverUrl");
                    int columnIndexOrThrow62 = CursorUtil.getColumnIndexOrThrow(cursor4, "episodeName");
                    int columnIndexOrThrow63 = CursorUtil.getColumnIndexOrThrow(cursor4, "episodeIndex");
                    int columnIndexOrThrow64 = CursorUtil.getColumnIndexOrThrow(cursor4, "sourceName");
                    int columnIndexOrThrow65 = CursorUtil.getColumnIndexOrThrow(cursor4, "sourceIndex");
                    int columnIndexOrThrow66 = CursorUtil.getColumnIndexOrThrow(cursor4, "remoteUrl");
                    int columnIndexOrThrow67 = CursorUtil.getColumnIndexOrThrow(cursor4, "state");
                    int columnIndexOrThrow68 = CursorUtil.getColumnIndexOrThrow(cursor4, "progress");
                    int columnIndexOrThrow69 = CursorUtil.getColumnIndexOrThrow(cursor4, "totalBytes");
                    int columnIndexOrThrow70 = CursorUtil.getColumnIndexOrThrow(cursor4, "downloadedBytes");
                    int columnIndexOrThrow71 = CursorUtil.getColumnIndexOrThrow(cursor4, "createdAt");
                    int columnIndexOrThrow72 = CursorUtil.getColumnIndexOrThrow(cursor4, "failureReason");
                    int columnIndexOrThrow73 = CursorUtil.getColumnIndexOrThrow(cursor4, "localPath");
                    int columnIndexOrThrow74 = CursorUtil.getColumnIndexOrThrow(cursor4, "playbackProgressMs");
                    int columnIndexOrThrow75 = CursorUtil.getColumnIndexOrThrow(cursor4, "headers");
                    int columnIndexOrThrow76 = CursorUtil.getColumnIndexOrThrow(cursor4, "parseSource");
                    ArrayList arrayList3 = new ArrayList(cursor4.getCount());
                    while (cursor4.moveToNext()) {
                        arrayList3.add(new DownloadEntity(cursor4.getString(columnIndexOrThrow58), cursor4.getLong(columnIndexOrThrow59), cursor4.getString(columnIndexOrThrow60), cursor4.getString(columnIndexOrThrow61), cursor4.getString(columnIndexOrThrow62), cursor4.getInt(columnIndexOrThrow63), cursor4.getString(columnIndexOrThrow64), cursor4.getInt(columnIndexOrThrow65), cursor4.getString(columnIndexOrThrow66), cursor4.getInt(columnIndexOrThrow67), cursor4.getFloat(columnIndexOrThrow68), cursor4.getLong(columnIndexOrThrow69), cursor4.getLong(columnIndexOrThrow70), cursor4.getLong(columnIndexOrThrow71), cursor4.isNull(columnIndexOrThrow72) ? null : cursor4.getString(columnIndexOrThrow72), cursor4.isNull(columnIndexOrThrow73) ? null : cursor4.getString(columnIndexOrThrow73), cursor4.getLong(columnIndexOrThrow74), cursor4.isNull(columnIndexOrThrow75) ? null : cursor4.getString(columnIndexOrThrow75), cursor4.isNull(columnIndexOrThrow76) ? null : cursor4.getString(columnIndexOrThrow76)));
                    }
                    return arrayList3;
                } finally {
                    cursor4.close();
                    this.query.release();
                }
            // Every mode above 3 lands here and reads just column 0 of the first row. For example,
            // a single result row holding 7 returns Integer 7, and no rows returns 0, autoboxed to
            // Integer.
            default:
                Cursor cursor5 = DBUtil.query(store.database, query, false, null);
                try {
                    return cursor5.moveToFirst() ? Integer.valueOf(cursor5.getInt(0)) : 0;
                } finally {
                    // Unlike modes 2 and 3, this branch does not release the query on close. For
                    // mode 4 the release happens in finalize().
                    cursor5.close();
                }
        }
    }

    /**
     * At garbage collection, releases the query for modes 0, 1 and 4, whose call() does not
     * release it. For every other mode it only delegates to super.finalize().
     */
    @Override
    public void finalize() throws Throwable {
        switch (this.mode) {
            case 0:
                this.query.release();
                return;
            case 1:
                this.query.release();
                return;
            case 4:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
