/*
 * Implements the Room database for four tables. It builds the SQLite open helper, sets up an
 * invalidation tracker over those tables, wipes them on request, and hands out one lazily created
 * DAO per table. Each DAO getter uses double-checked locking on this instance, so concurrent first
 * calls build the DAO once and later calls skip the lock. The three public methods at the end
 * expose Room's protected callback list, database field and tracker setup to
 * SchemaOpenHelperDelegate, which receives this instance when the open helper is created.
 */
package com.pelrarix.bwandroidvideo.core.storage.db;

import app.calendar.style.CalendarItemStyle;
import app.database.migration.AudioRenderer;
import app.database.migration.PlaybackHistoryDao_Impl;
import app.database.migration.EntityInserter;
import app.database.migration.SchemaOpenHelperDelegate;
import app.database.migration.UpdateDeleteStatement;
import history.WatchHistoryDaoImpl;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that a DAO published inside the synchronized block is seen fully built by threads
  // reading it on the unlocked fast path; the same holds for the three fields below.
  private volatile WatchHistoryDao _watchHistoryDao;

  private volatile FavoriteDao _favoriteDao;

  private volatile DownloadDao _downloadDao;

  private volatile PlaybackHistoryDao _playbackHistoryDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper drives the schema delegate's create and open steps when the file is opened;
    // the two hex strings are handed to it as they are.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new SchemaOpenHelperDelegate(this), "b72c57ff762f0813d668aab1be8b5c9d", "43a91675a3be11719ca3daf0a66caaa4");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the factory carried in the configuration, so the SQLite backend is
    // chosen there rather than in this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are declared, so observers are notified only for writes to these
    // four named tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "watch_history","favorites","download_items","playback_history_records");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the deletes, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes share one transaction, so a failure in any of them leaves all four tables
      // unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `watch_history`");
      _db.execSQL("DELETE FROM `favorites`");
      _db.execSQL("DELETE FROM `download_items`");
      _db.execSQL("DELETE FROM `playback_history_records`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed; if setTransactionSuccessful was not
      // reached, the deletes roll back.
      super.endTransaction();
      // A full WAL checkpoint writes logged pages back to the main file before VACUUM; the cursor
      // is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection, for example when this method was called from within one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO maps to an empty list, so none of them needs a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WatchHistoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(FavoriteDao.class, Collections.emptyList());
    _typeConvertersMap.put(DownloadDao.class, Collections.emptyList());
    _typeConvertersMap.put(PlaybackHistoryDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no automatic migration specs are declared.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty: no automatic migrations are declared.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public WatchHistoryDao watchHistoryDao() {
    if (_watchHistoryDao != null) {
      return _watchHistoryDao;
    } else {
      synchronized(this) {
        // Re-checks under the lock because another thread may have built the DAO between the
        // unlocked check and entering the monitor.
        if(_watchHistoryDao == null) {
          WatchHistoryDaoImpl _dao = new WatchHistoryDaoImpl(1);
          new EntityInserter(this, 3);
          new UpdateDeleteStatement(this, 14);
          // The field is written only after construction, so the unlocked read above never returns
          // a half-built object.
          _watchHistoryDao = _dao;
        }
        return _watchHistoryDao;
      }
    }
  }

  @Override
  public FavoriteDao favoriteDao() {
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          // Same pattern as watchHistoryDao; the CalendarItemStyle instance is what is stored and
          // returned as the FavoriteDao.
          CalendarItemStyle _dao = new CalendarItemStyle(1);
          new EntityInserter(this, 1);
          new UpdateDeleteStatement(this, 6);
          _favoriteDao = _dao;
        }
        return _favoriteDao;
      }
    }
  }

  @Override
  public DownloadDao downloadDao() {
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          // AudioRenderer receives this database and is stored and returned as the DownloadDao.
          _downloadDao = new AudioRenderer(this);
        }
        return _downloadDao;
      }
    }
  }

  @Override
  public PlaybackHistoryDao playbackHistoryDao() {
    if (_playbackHistoryDao != null) {
      return _playbackHistoryDao;
    } else {
      synchronized(this) {
        if(_playbackHistoryDao == null) {
          // The playback history DAO receives this database and is built at most once.
          _playbackHistoryDao = new PlaybackHistoryDao_Impl(this);
        }
        return _playbackHistoryDao;
      }
    }
  }

  // Room's protected members, opened to the open helper's delegate in app.database.migration.
  public List<? extends RoomDatabase.Callback> callbacks() {
    // Returns Room's callback field itself, not a copy.
    return mCallbacks;
  }

  public void setDatabase(SupportSQLiteDatabase db) {
    // Sets Room's database field to the given connection.
    mDatabase = db;
  }

  public void initInvalidationTracker(SupportSQLiteDatabase db) {
    // Forwards the connection to Room's protected tracker setup.
    internalInitInvalidationTracker(db);
  }
}
