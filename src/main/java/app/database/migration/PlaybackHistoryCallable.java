/*
 * Runs one prepared playback-history query against the DAO's database and turns the rows into
 * PlaybackHistoryEntity objects or strings. The kind value given to the constructor chooses the
 * shape of the result in call(): a single entity or null, a list of entities, or a list of strings
 * from the first column. Every path opens a cursor with DBUtil.query, maps the rows, and closes
 * the cursor in a finally block. Kind 2 keeps its statement until finalize() and can run more than
 * once. Every other kind releases the statement when call() ends, so each of those instances
 * serves one run only.
 */
package app.database.migration;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.pelrarix.bwandroidvideo.core.storage.db.PlaybackHistoryEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * A Callable whose call() reads the rows of the query it was built with, so the work can be handed
 * to whatever executor or coroutine bridge the DAO uses. One class serves several DAO queries, and
 * the int kind decides which mapping and which cleanup apply.
 */
public final class PlaybackHistoryCallable implements Callable<Object> {
  /**
   * Selects the branch in both call() and finalize(). Kinds 0 and 1 return one entity or null.
   * Kinds 2, 3, 5 and 6, and any value without its own case, return a list of entities. Kind 4
   * returns a list of strings. Kind 2 is the only kind whose statement survives call().
   */
  public final int kind;

  /**
   * Only its database field is read, and it is the database that every branch runs the statement
   * on.
   */
  public final PlaybackHistoryDao_Impl dao;

  /**
   * The query with its arguments already bound. Once it has been released it must not be run
   * again, so its lifetime is tied to kind as described at call() and finalize().
   */
  public final RoomSQLiteQuery statement;

  /**
   * Only stores its arguments. No query runs until call(), so building the object is cheap, and
   * the statement stays open until call() or finalize() releases it.
   */
  public PlaybackHistoryCallable(PlaybackHistoryDao_Impl dao, RoomSQLiteQuery statement, int kind) {
    this.kind = kind;
    this.dao = dao;
    this.statement = statement;
  }

  /**
   * Serves kind 6 and maps rows exactly as the list branches in call() do. It releases the
   * statement, so it must run at most once per instance.
   */
  private final Object readAllEntries() {
    // Opens the cursor with no cancellation signal, so a long read can only stop by throwing.
    Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
    try {
      // Columns are looked up by name, so the column order in the SELECT does not matter. If any
      // of these twenty names is missing, the lookup throws before any row is read, and the
      // finally block still closes the cursor and releases the statement.
      int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
      int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "userScope");
      int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "remoteId");
      int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "videoId");
      int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "title");
      int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "coverUrl");
      int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "sourceIndex");
      int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "sourceName");
      int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "episodeIndex");
      int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "episodeName");
      int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "totalEpisodeCount");
      int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "positionMs");
      int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "durationMs");
      int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "isFinished");
      int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
      int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
      int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "deviceId");
      int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "deviceName");
      int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "pendingSync");
      int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "pendingDelete");
      // The list is sized from getCount() so it never has to grow. A query with zero rows gives an
      // empty list, never null.
      ArrayList arrayList = new ArrayList(query.getCount());
      while (query.moveToNext()) {
        String string = query.getString(columnIndexOrThrow);
        String string2 = query.getString(columnIndexOrThrow2);
        // remoteId is the only column checked for SQL NULL here, so a missing remote id reaches
        // the entity as null. The other text columns are read with a plain getString.
        String _tmpRemoteId = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
        long j = query.getLong(columnIndexOrThrow4);
        String string3 = query.getString(columnIndexOrThrow5);
        String string4 = query.getString(columnIndexOrThrow6);
        int i = query.getInt(columnIndexOrThrow7);
        String string5 = query.getString(columnIndexOrThrow8);
        int i2 = query.getInt(columnIndexOrThrow9);
        String string6 = query.getString(columnIndexOrThrow10);
        int i3 = query.getInt(columnIndexOrThrow11);
        long j2 = query.getLong(columnIndexOrThrow12);
        long j3 = query.getLong(columnIndexOrThrow13);
        // SQLite has no boolean type, so the integer becomes true for any nonzero value. For
        // example, 0 gives false, and both 1 and 5 give true.
        boolean z = query.getInt(columnIndexOrThrow14) != 0;
        long j4 = query.getLong(columnIndexOrThrow15);
        long j5 = query.getLong(columnIndexOrThrow16);
        // pendingSync is read ahead of deviceId and deviceName but is passed as the nineteenth
        // argument. All reads come from the same current row, so their order does not change the
        // values.
        boolean z2 = query.getInt(columnIndexOrThrow19) != 0;
        // The twenty arguments follow the constructor's parameter order, so swapping two columns
        // of the same type would compile but store wrong data. Java evaluates arguments left to
        // right, so deviceId and deviceName are read here while the cursor is still on this row.
        arrayList.add(new PlaybackHistoryEntity(string, string2, _tmpRemoteId, j, string3, string4, i, string5, i2, string6, i3, j2, j3, z, j4, j5, query.getString(columnIndexOrThrow17), query.getString(columnIndexOrThrow18), z2, query.getInt(columnIndexOrThrow20) != 0));
      }
      return arrayList;
    } finally {
      // The cursor is closed before the statement is released. Because this runs in finally, both
      // steps also happen when mapping throws.
      query.close();
      this.statement.release();
    }
  }

  @Override
  public final Object call() {
    switch (this.kind) {
      // Single-row read. The statement is released in finally, so this instance cannot be called
      // again.
      case 0: {
        Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
          int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
          int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "userScope");
          int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "remoteId");
          int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "videoId");
          int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "title");
          int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "coverUrl");
          int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "sourceIndex");
          int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "sourceName");
          int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "episodeIndex");
          int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "episodeName");
          int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "totalEpisodeCount");
          int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "positionMs");
          int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "durationMs");
          int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "isFinished");
          int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
          int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
          int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "deviceId");
          int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "deviceName");
          int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "pendingSync");
          int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "pendingDelete");
          // Stays null when the query yields no rows, and that null is the value call() returns.
          PlaybackHistoryEntity playbackHistoryEntity = null;
          // Only the first row is mapped. If the query returns several rows, the rest are ignored
          // without an error.
          if (query.moveToFirst()) {
            String string = query.getString(columnIndexOrThrow);
            String string2 = query.getString(columnIndexOrThrow2);
            String _tmpRemoteId = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
            long j = query.getLong(columnIndexOrThrow4);
            String string3 = query.getString(columnIndexOrThrow5);
            String string4 = query.getString(columnIndexOrThrow6);
            int i = query.getInt(columnIndexOrThrow7);
            String string5 = query.getString(columnIndexOrThrow8);
            int i2 = query.getInt(columnIndexOrThrow9);
            String string6 = query.getString(columnIndexOrThrow10);
            int i3 = query.getInt(columnIndexOrThrow11);
            long j2 = query.getLong(columnIndexOrThrow12);
            long j3 = query.getLong(columnIndexOrThrow13);
            boolean z = query.getInt(columnIndexOrThrow14) != 0;
            long j4 = query.getLong(columnIndexOrThrow15);
            long j5 = query.getLong(columnIndexOrThrow16);
            boolean z2 = query.getInt(columnIndexOrThrow19) != 0;
            playbackHistoryEntity = new PlaybackHistoryEntity(string, string2, _tmpRemoteId, j, string3, string4, i, string5, i2, string6, i3, j2, j3, z, j4, j5, query.getString(columnIndexOrThrow17), query.getString(columnIndexOrThrow18), z2, query.getInt(columnIndexOrThrow20) != 0);
          }
          // Returns either the mapped first row or null for an empty result.
          return playbackHistoryEntity;
        } finally {
          query.close();
          this.statement.release();
        }
      }
      // Maps rows in the same way as kind 0. The two kinds differ only in the statement the DAO
      // passes in, so the SQL alone decides which row comes first.
      case 1: {
        Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
          int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
          int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "userScope");
          int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "remoteId");
          int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "videoId");
          int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "title");
          int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "coverUrl");
          int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "sourceIndex");
          int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "sourceName");
          int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "episodeIndex");
          int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "episodeName");
          int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "totalEpisodeCount");
          int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "positionMs");
          int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "durationMs");
          int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "isFinished");
          int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
          int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
          int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "deviceId");
          int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "deviceName");
          int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "pendingSync");
          int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "pendingDelete");
          PlaybackHistoryEntity playbackHistoryEntity = null;
          if (query.moveToFirst()) {
            String string = query.getString(columnIndexOrThrow);
            String string2 = query.getString(columnIndexOrThrow2);
            String _tmpRemoteId = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
            long j = query.getLong(columnIndexOrThrow4);
            String string3 = query.getString(columnIndexOrThrow5);
            String string4 = query.getString(columnIndexOrThrow6);
            int i = query.getInt(columnIndexOrThrow7);
            String string5 = query.getString(columnIndexOrThrow8);
            int i2 = query.getInt(columnIndexOrThrow9);
            String string6 = query.getString(columnIndexOrThrow10);
            int i3 = query.getInt(columnIndexOrThrow11);
            long j2 = query.getLong(columnIndexOrThrow12);
            long j3 = query.getLong(columnIndexOrThrow13);
            boolean z = query.getInt(columnIndexOrThrow14) != 0;
            long j4 = query.getLong(columnIndexOrThrow15);
            long j5 = query.getLong(columnIndexOrThrow16);
            boolean z2 = query.getInt(columnIndexOrThrow19) != 0;
            playbackHistoryEntity = new PlaybackHistoryEntity(string, string2, _tmpRemoteId, j, string3, string4, i, string5, i2, string6, i3, j2, j3, z, j4, j5, query.getString(columnIndexOrThrow17), query.getString(columnIndexOrThrow18), z2, query.getInt(columnIndexOrThrow20) != 0);
          }
          return playbackHistoryEntity;
        } finally {
          query.close();
          this.statement.release();
        }
      }
      // A list read that, unlike every other branch, leaves the statement bound after the cursor
      // closes. Each call() reruns the same query and builds a fresh list, so one instance can be
      // called repeatedly until it is finalized.
      case 2:
        // The statement is released in finalize(), so it is not released here.
        Cursor query2 = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
          int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query2, "id");
          int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query2, "userScope");
          int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query2, "remoteId");
          int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query2, "videoId");
          int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query2, "title");
          int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query2, "coverUrl");
          int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query2, "sourceIndex");
          int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query2, "sourceName");
          int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query2, "episodeIndex");
          int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query2, "episodeName");
          int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query2, "totalEpisodeCount");
          int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query2, "positionMs");
          int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query2, "durationMs");
          int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query2, "isFinished");
          int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query2, "createdAt");
          int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query2, "updatedAt");
          int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query2, "deviceId");
          int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query2, "deviceName");
          int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(query2, "pendingSync");
          int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(query2, "pendingDelete");
          // Pre-sized from the row count, as in the other list branches. An empty result gives an
          // empty list.
          ArrayList arrayList2 = new ArrayList(query2.getCount());
          while (query2.moveToNext()) {
            String string7 = query2.getString(columnIndexOrThrow21);
            String string8 = query2.getString(columnIndexOrThrow22);
            String _tmpRemoteId2 = query2.isNull(columnIndexOrThrow23) ? null : query2.getString(columnIndexOrThrow23);
            long j6 = query2.getLong(columnIndexOrThrow24);
            String string9 = query2.getString(columnIndexOrThrow25);
            String string10 = query2.getString(columnIndexOrThrow26);
            int i4 = query2.getInt(columnIndexOrThrow27);
            String string11 = query2.getString(columnIndexOrThrow28);
            int i5 = query2.getInt(columnIndexOrThrow29);
            String string12 = query2.getString(columnIndexOrThrow30);
            int i6 = query2.getInt(columnIndexOrThrow31);
            long j7 = query2.getLong(columnIndexOrThrow32);
            long j8 = query2.getLong(columnIndexOrThrow33);
            boolean z3 = query2.getInt(columnIndexOrThrow34) != 0;
            long j9 = query2.getLong(columnIndexOrThrow35);
            long j10 = query2.getLong(columnIndexOrThrow36);
            boolean z4 = query2.getInt(columnIndexOrThrow39) != 0;
            arrayList2.add(new PlaybackHistoryEntity(string7, string8, _tmpRemoteId2, j6, string9, string10, i4, string11, i5, string12, i6, j7, j8, z3, j9, j10, query2.getString(columnIndexOrThrow37), query2.getString(columnIndexOrThrow38), z4, query2.getInt(columnIndexOrThrow40) != 0));
          }
          return arrayList2;
        } finally {
          // Only the cursor is closed here, so the next call() can query again with the same
          // statement.
          query2.close();
        }
      // A list read that releases its statement afterwards, so this instance serves exactly one
      // call.
      case 3:
        Cursor query3 = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
          int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(query3, "id");
          int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(query3, "userScope");
          int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(query3, "remoteId");
          int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(query3, "videoId");
          int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(query3, "title");
          int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(query3, "coverUrl");
          int columnIndexOrThrow47 = CursorUtil.getColumnIndexOrThrow(query3, "sourceIndex");
          int columnIndexOrThrow48 = CursorUtil.getColumnIndexOrThrow(query3, "sourceName");
          int columnIndexOrThrow49 = CursorUtil.getColumnIndexOrThrow(query3, "episodeIndex");
          int columnIndexOrThrow50 = CursorUtil.getColumnIndexOrThrow(query3, "episodeName");
          int columnIndexOrThrow51 = CursorUtil.getColumnIndexOrThrow(query3, "totalEpisodeCount");
          int columnIndexOrThrow52 = CursorUtil.getColumnIndexOrThrow(query3, "positionMs");
          int columnIndexOrThrow53 = CursorUtil.getColumnIndexOrThrow(query3, "durationMs");
          int columnIndexOrThrow54 = CursorUtil.getColumnIndexOrThrow(query3, "isFinished");
          int columnIndexOrThrow55 = CursorUtil.getColumnIndexOrThrow(query3, "createdAt");
          int columnIndexOrThrow56 = CursorUtil.getColumnIndexOrThrow(query3, "updatedAt");
          int columnIndexOrThrow57 = CursorUtil.getColumnIndexOrThrow(query3, "deviceId");
          int columnIndexOrThrow58 = CursorUtil.getColumnIndexOrThrow(query3, "deviceName");
          int columnIndexOrThrow59 = CursorUtil.getColumnIndexOrThrow(query3, "pendingSync");
          int columnIndexOrThrow60 = CursorUtil.getColumnIndexOrThrow(query3, "pendingDelete");
          ArrayList arrayList3 = new ArrayList(query3.getCount());
          while (query3.moveToNext()) {
            String string13 = query3.getString(columnIndexOrThrow41);
            String string14 = query3.getString(columnIndexOrThrow42);
            String _tmpRemoteId3 = query3.isNull(columnIndexOrThrow43) ? null : query3.getString(columnIndexOrThrow43);
            long j11 = query3.getLong(columnIndexOrThrow44);
            String string15 = query3.getString(columnIndexOrThrow45);
            String string16 = query3.getString(columnIndexOrThrow46);
            int i7 = query3.getInt(columnIndexOrThrow47);
            String string17 = query3.getString(columnIndexOrThrow48);
            int i8 = query3.getInt(columnIndexOrThrow49);
            String string18 = query3.getString(columnIndexOrThrow50);
            int i9 = query3.getInt(columnIndexOrThrow51);
            long j12 = query3.getLong(columnIndexOrThrow52);
            long j13 = query3.getLong(columnIndexOrThrow53);
            boolean z5 = query3.getInt(columnIndexOrThrow54) != 0;
            long j14 = query3.getLong(columnIndexOrThrow55);
            long j15 = query3.getLong(columnIndexOrThrow56);
            boolean z6 = query3.getInt(columnIndexOrThrow59) != 0;
            arrayList3.add(new PlaybackHistoryEntity(string13, string14, _tmpRemoteId3, j11, string15, string16, i7, string17, i8, string18, i9, j12, j13, z5, j14, j15, query3.getString(columnIndexOrThrow57), query3.getString(columnIndexOrThrow58), z6, query3.getInt(columnIndexOrThrow60) != 0));
          }
          return arrayList3;
        } finally {
          query3.close();
          this.statement.release();
        }
      // Reads only column 0 of each row as a string, found by position rather than by name.
      // Whatever the SQL selects first becomes the list element, and all other columns are
      // ignored.
      case 4:
        Cursor query4 = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
          // One string per row, in cursor order. An empty result gives an empty list.
          ArrayList arrayList4 = new ArrayList(query4.getCount());
          while (query4.moveToNext()) {
            arrayList4.add(query4.getString(0));
          }
          return arrayList4;
        } finally {
          query4.close();
          this.statement.release();
        }
      // A list read with the same mapping and one-shot release as kind 3. The statement given by
      // the DAO decides which rows appear and in what order.
      case 5:
        Cursor query5 = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
          int columnIndexOrThrow61 = CursorUtil.getColumnIndexOrThrow(query5, "id");
          int columnIndexOrThrow62 = CursorUtil.getColumnIndexOrThrow(query5, "userScope");
          int columnIndexOrThrow63 = CursorUtil.getColumnIndexOrThrow(query5, "remoteId");
          int columnIndexOrThrow64 = CursorUtil.getColumnIndexOrThrow(query5, "videoId");
          int columnIndexOrThrow65 = CursorUtil.getColumnIndexOrThrow(query5, "title");
          int columnIndexOrThrow66 = CursorUtil.getColumnIndexOrThrow(query5, "coverUrl");
          int columnIndexOrThrow67 = CursorUtil.getColumnIndexOrThrow(query5, "sourceIndex");
          int columnIndexOrThrow68 = CursorUtil.getColumnIndexOrThrow(query5, "sourceName");
          int columnIndexOrThrow69 = CursorUtil.getColumnIndexOrThrow(query5, "episodeIndex");
          int columnIndexOrThrow70 = CursorUtil.getColumnIndexOrThrow(query5, "episodeName");
          int columnIndexOrThrow71 = CursorUtil.getColumnIndexOrThrow(query5, "totalEpisodeCount");
          int columnIndexOrThrow72 = CursorUtil.getColumnIndexOrThrow(query5, "positionMs");
          int columnIndexOrThrow73 = CursorUtil.getColumnIndexOrThrow(query5, "durationMs");
          int columnIndexOrThrow74 = CursorUtil.getColumnIndexOrThrow(query5, "isFinished");
          int columnIndexOrThrow75 = CursorUtil.getColumnIndexOrThrow(query5, "createdAt");
          int columnIndexOrThrow76 = CursorUtil.getColumnIndexOrThrow(query5, "updatedAt");
          int columnIndexOrThrow77 = CursorUtil.getColumnIndexOrThrow(query5, "deviceId");
          int columnIndexOrThrow78 = CursorUtil.getColumnIndexOrThrow(query5, "deviceName");
          int columnIndexOrThrow79 = CursorUtil.getColumnIndexOrThrow(query5, "pendingSync");
          int columnIndexOrThrow80 = CursorUtil.getColumnIndexOrThrow(query5, "pendingDelete");
          ArrayList arrayList5 = new ArrayList(query5.getCount());
          while (query5.moveToNext()) {
            String string19 = query5.getString(columnIndexOrThrow61);
            String string20 = query5.getString(columnIndexOrThrow62);
            String _tmpRemoteId4 = query5.isNull(columnIndexOrThrow63) ? null : query5.getString(columnIndexOrThrow63);
            long j16 = query5.getLong(columnIndexOrThrow64);
            String string21 = query5.getString(columnIndexOrThrow65);
            String string22 = query5.getString(columnIndexOrThrow66);
            int i10 = query5.getInt(columnIndexOrThrow67);
            String string23 = query5.getString(columnIndexOrThrow68);
            int i11 = query5.getInt(columnIndexOrThrow69);
            String string24 = query5.getString(columnIndexOrThrow70);
            int i12 = query5.getInt(columnIndexOrThrow71);
            long j17 = query5.getLong(columnIndexOrThrow72);
            long j18 = query5.getLong(columnIndexOrThrow73);
            boolean z7 = query5.getInt(columnIndexOrThrow74) != 0;
            long j19 = query5.getLong(columnIndexOrThrow75);
            long j20 = query5.getLong(columnIndexOrThrow76);
            boolean z8 = query5.getInt(columnIndexOrThrow79) != 0;
            arrayList5.add(new PlaybackHistoryEntity(string19, string20, _tmpRemoteId4, j16, string21, string22, i10, string23, i11, string24, i12, j17, j18, z7, j19, j20, query5.getString(columnIndexOrThrow77), query5.getString(columnIndexOrThrow78), z8, query5.getInt(columnIndexOrThrow80) != 0));
          }
          return arrayList5;
        } finally {
          query5.close();
          this.statement.release();
        }
      // Delegates to readAllEntries(), which opens, maps, closes and releases on its own.
      case 6:
        return readAllEntries();
      // Handles every kind without its own case, including negative values and values above 6, by
      // returning a full entity list and then releasing the statement.
      default:
        Cursor query7 = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
          int columnIndexOrThrow101 = CursorUtil.getColumnIndexOrThrow(query7, "id");
          int columnIndexOrThrow102 = CursorUtil.getColumnIndexOrThrow(query7, "userScope");
          int columnIndexOrThrow103 = CursorUtil.getColumnIndexOrThrow(query7, "remoteId");
          int columnIndexOrThrow104 = CursorUtil.getColumnIndexOrThrow(query7, "videoId");
          int columnIndexOrThrow105 = CursorUtil.getColumnIndexOrThrow(query7, "title");
          int columnIndexOrThrow106 = CursorUtil.getColumnIndexOrThrow(query7, "coverUrl");
          int columnIndexOrThrow107 = CursorUtil.getColumnIndexOrThrow(query7, "sourceIndex");
          int columnIndexOrThrow108 = CursorUtil.getColumnIndexOrThrow(query7, "sourceName");
          int columnIndexOrThrow109 = CursorUtil.getColumnIndexOrThrow(query7, "episodeIndex");
          int columnIndexOrThrow110 = CursorUtil.getColumnIndexOrThrow(query7, "episodeName");
          int columnIndexOrThrow111 = CursorUtil.getColumnIndexOrThrow(query7, "totalEpisodeCount");
          int columnIndexOrThrow112 = CursorUtil.getColumnIndexOrThrow(query7, "positionMs");
          int columnIndexOrThrow113 = CursorUtil.getColumnIndexOrThrow(query7, "durationMs");
          int columnIndexOrThrow114 = CursorUtil.getColumnIndexOrThrow(query7, "isFinished");
          int columnIndexOrThrow115 = CursorUtil.getColumnIndexOrThrow(query7, "createdAt");
          int columnIndexOrThrow116 = CursorUtil.getColumnIndexOrThrow(query7, "updatedAt");
          int columnIndexOrThrow117 = CursorUtil.getColumnIndexOrThrow(query7, "deviceId");
          int columnIndexOrThrow118 = CursorUtil.getColumnIndexOrThrow(query7, "deviceName");
          int columnIndexOrThrow119 = CursorUtil.getColumnIndexOrThrow(query7, "pendingSync");
          int columnIndexOrThrow120 = CursorUtil.getColumnIndexOrThrow(query7, "pendingDelete");
          // Pre-sized from the row count, and the list keeps the order in which the cursor returns
          // its rows.
          ArrayList arrayList7 = new ArrayList(query7.getCount());
          while (query7.moveToNext()) {
            String string31 = query7.getString(columnIndexOrThrow101);
            String string32 = query7.getString(columnIndexOrThrow102);
            String _tmpRemoteId6 = query7.isNull(columnIndexOrThrow103) ? null : query7.getString(columnIndexOrThrow103);
            long j26 = query7.getLong(columnIndexOrThrow104);
            String string33 = query7.getString(columnIndexOrThrow105);
            String string34 = query7.getString(columnIndexOrThrow106);
            int i16 = query7.getInt(columnIndexOrThrow107);
            String string35 = query7.getString(columnIndexOrThrow108);
            int i17 = query7.getInt(columnIndexOrThrow109);
            String string36 = query7.getString(columnIndexOrThrow110);
            int i18 = query7.getInt(columnIndexOrThrow111);
            long j27 = query7.getLong(columnIndexOrThrow112);
            long j28 = query7.getLong(columnIndexOrThrow113);
            boolean z11 = query7.getInt(columnIndexOrThrow114) != 0;
            long j29 = query7.getLong(columnIndexOrThrow115);
            long j30 = query7.getLong(columnIndexOrThrow116);
            boolean z12 = query7.getInt(columnIndexOrThrow119) != 0;
            arrayList7.add(new PlaybackHistoryEntity(string31, string32, _tmpRemoteId6, j26, string33, string34, i16, string35, i17, string36, i18, j27, j28, z11, j29, j30, query7.getString(columnIndexOrThrow117), query7.getString(columnIndexOrThrow118), z12, query7.getInt(columnIndexOrThrow120) != 0));
          }
          return arrayList7;
        } finally {
          // Closes the cursor and then releases the statement, as the other one-shot branches do.
          query7.close();
          this.statement.release();
        }
    }
  }

  /**
   * Gives kind 2 its cleanup. Because call() does not release that statement, this is the only
   * place where it is released. All other kinds have already released theirs in call(), so they do
   * nothing extra here.
   */
  @Override
  public void finalize() throws Throwable {
    switch (this.kind) {
      case 2:
        // Runs whenever the garbage collector finalizes this object, which happens at an
        // unspecified time. Until then the statement stays held, even when call() was never
        // invoked.
        this.statement.release();
        return;
      default:
        // Object.finalize() does nothing, so for these kinds finalization has no effect on the
        // statement.
        super.finalize();
        return;
    }
  }
}
