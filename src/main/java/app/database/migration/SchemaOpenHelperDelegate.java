/*
 * Supplies Room's open helper with the schema for version 9: four tables, two indices on
 * playback_history_records, and the room_master_table row holding the identity hash. It also
 * forwards lifecycle events to the callbacks registered on AppDatabase_Impl. Room calls
 * createAllTables, then onCreate, on a new file; dropAllTables on destructive migration; and
 * onOpen once the database is open. onValidateSchema checks each table after a migration and
 * reports the first one whose live structure differs from what this class expects.
 */
package app.database.migration;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.pelrarix.bwandroidvideo.core.storage.db.AppDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SchemaOpenHelperDelegate extends RoomOpenHelper.Delegate {

    // Gives access to the registered callbacks, and onOpen hands the opened database to it.
    public final AppDatabase_Impl database;

    public SchemaOpenHelperDelegate(AppDatabase_Impl database) {
        // Passes 9 as the schema version. RoomOpenHelper compares it with the version stored in
        // the file to decide whether to create, migrate or just open.
        super(9);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes each statement a no-op on tables that already exist, so running this
        // again does not fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `watch_history` (`videoId` INTEGER NOT NULL, `videoName` TEXT NOT NULL, `cover` TEXT, `flag` TEXT, `watchedAt` INTEGER NOT NULL, PRIMARY KEY(`videoId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`videoId` INTEGER NOT NULL, `videoName` TEXT NOT NULL, `cover` TEXT, `flag` TEXT, `addedAt` INTEGER NOT NULL, PRIMARY KEY(`videoId`))");
        // The DEFAULT 0 on playbackProgressMs has to match the "0" default expected in
        // onValidateSchema, or validation reports a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `download_items` (`id` TEXT NOT NULL, `videoId` INTEGER NOT NULL, `videoTitle` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, `episodeName` TEXT NOT NULL, `episodeIndex` INTEGER NOT NULL, `sourceName` TEXT NOT NULL, `sourceIndex` INTEGER NOT NULL, `remoteUrl` TEXT NOT NULL, `state` INTEGER NOT NULL, `progress` REAL NOT NULL, `totalBytes` INTEGER NOT NULL, `downloadedBytes` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `failureReason` TEXT, `localPath` TEXT, `playbackProgressMs` INTEGER NOT NULL DEFAULT 0, `headers` TEXT, `parseSource` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `playback_history_records` (`id` TEXT NOT NULL, `userScope` TEXT NOT NULL, `remoteId` TEXT, `videoId` INTEGER NOT NULL, `title` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, `sourceIndex` INTEGER NOT NULL, `sourceName` TEXT NOT NULL, `episodeIndex` INTEGER NOT NULL, `episodeName` TEXT NOT NULL, `totalEpisodeCount` INTEGER NOT NULL, `positionMs` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `isFinished` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `deviceName` TEXT NOT NULL, `pendingSync` INTEGER NOT NULL, `pendingDelete` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The unique index rejects a second row that has the same userScope, videoId, sourceIndex
        // and episodeIndex. Its name and column order must match the Index built in
        // onValidateSchema.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_playback_history_records_userScope_videoId_sourceIndex_episodeIndex` ON `playback_history_records` (`userScope`, `videoId`, `sourceIndex`, `episodeIndex`)");
        // A non-unique index on userScope and updatedAt for lookups scoped to one user and ordered
        // by time.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_playback_history_records_userScope_updatedAt` ON `playback_history_records` (`userScope`, `updatedAt`)");
        // Room reads the identity hash from the row with id 42 when it opens the database and
        // compares it with the hash it expects. INSERT OR REPLACE overwrites any earlier hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b72c57ff762f0813d668aab1be8b5c9d')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the four entity tables but keeps room_master_table, which the next createAllTables
        // overwrites.
        _db.execSQL("DROP TABLE IF EXISTS `watch_history`");
        _db.execSQL("DROP TABLE IF EXISTS `favorites`");
        _db.execSQL("DROP TABLE IF EXISTS `download_items`");
        _db.execSQL("DROP TABLE IF EXISTS `playback_history_records`");
        // callbacks() can return null when none are registered, hence the check before looping.
        List<? extends RoomDatabase.Callback> callbacks = database.callbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                // Runs after the drops, so each callback sees the emptied database.
                callback.onDestructiveMigration(_db);
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase _db) {
        // Tables already exist at this point, because RoomOpenHelper runs createAllTables before
        // onCreate. Only the callbacks run here.
        List<? extends RoomDatabase.Callback> callbacks = database.callbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onCreate(_db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
        // setDatabase and initInvalidationTracker run before the callbacks, so any callback that
        // queries through AppDatabase_Impl finds it wired to this connection.
        database.setDatabase(_db);
        database.initInvalidationTracker(_db);
        List<? extends RoomDatabase.Callback> callbacks = database.callbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onOpen(_db);
            }
        }
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before migrations run. None of the tables created here
        // is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase _db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // watch_history
        {
            // Column arguments are name, type affinity, NOT NULL flag, primary key position (1 is
            // the first key column, 0 is not part of the key), default value and origin. videoId
            // is INTEGER NOT NULL PRIMARY KEY, so its flag is true and its position is 1.
            final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(5);
            _columns.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("videoName", new TableInfo.Column("videoName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            // cover allows NULL in the CREATE statement, so its NOT NULL flag here is false.
            _columns.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("flag", new TableInfo.Column("flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("watchedAt", new TableInfo.Column("watchedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
            final TableInfo _info = new TableInfo("watch_history", _columns, _foreignKeys, _indices);
            // TableInfo.read reads the table's current columns, foreign keys and indices from the
            // open database.
            final TableInfo _existing = TableInfo.read(_db, "watch_history");
            // equals compares columns, foreign keys and indices. An empty expected index set
            // matches a table that has no indices.
            if (!_info.equals(_existing)) {
                return new RoomOpenHelper.ValidationResult(false, "watch_history(com.pelrarix.bwandroidvideo.core.storage.db.WatchHistoryEntity).\n"
                        + " Expected:\n" + _info + "\n"
                        + " Found:\n" + _existing);
            }
        }
        // favorites
        {
            // Same shape as watch_history except that the timestamp column is addedAt.
            final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(5);
            _columns.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("videoName", new TableInfo.Column("videoName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("flag", new TableInfo.Column("flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("addedAt", new TableInfo.Column("addedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
            final TableInfo _info = new TableInfo("favorites", _columns, _foreignKeys, _indices);
            final TableInfo _existing = TableInfo.read(_db, "favorites");
            if (!_info.equals(_existing)) {
                return new RoomOpenHelper.ValidationResult(false, "favorites(com.pelrarix.bwandroidvideo.core.storage.db.FavoriteEntity).\n"
                        + " Expected:\n" + _info + "\n"
                        + " Found:\n" + _existing);
            }
        }
        // download_items
        {
            // Holds the 19 columns of download_items. The capacity is only a sizing hint, but it
            // matches the count.
            final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(19);
            // id is TEXT and the only primary key column, so position 1.
            _columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("videoTitle", new TableInfo.Column("videoTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("episodeName", new TableInfo.Column("episodeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("episodeIndex", new TableInfo.Column("episodeIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("sourceName", new TableInfo.Column("sourceName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("sourceIndex", new TableInfo.Column("sourceIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("remoteUrl", new TableInfo.Column("remoteUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            // progress is the only REAL column. A different affinity in the live table makes
            // validation fail.
            _columns.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("totalBytes", new TableInfo.Column("totalBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("downloadedBytes", new TableInfo.Column("downloadedBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("failureReason", new TableInfo.Column("failureReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            // The "0" default mirrors DEFAULT 0 in createAllTables. A live column with no default
            // would not match.
            _columns.put("playbackProgressMs", new TableInfo.Column("playbackProgressMs", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
            _columns.put("headers", new TableInfo.Column("headers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("parseSource", new TableInfo.Column("parseSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
            final TableInfo _info = new TableInfo("download_items", _columns, _foreignKeys, _indices);
            final TableInfo _existing = TableInfo.read(_db, "download_items");
            if (!_info.equals(_existing)) {
                return new RoomOpenHelper.ValidationResult(false, "download_items(com.pelrarix.bwandroidvideo.core.storage.db.DownloadEntity).\n"
                        + " Expected:\n" + _info + "\n"
                        + " Found:\n" + _existing);
            }
        }
        // playback_history_records
        {
            // Holds the 20 columns of playback_history_records, in the same order as its CREATE
            // statement.
            final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(20);
            _columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("userScope", new TableInfo.Column("userScope", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            // remoteId is the only column in this table that may be NULL.
            _columns.put("remoteId", new TableInfo.Column("remoteId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("sourceIndex", new TableInfo.Column("sourceIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("sourceName", new TableInfo.Column("sourceName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("episodeIndex", new TableInfo.Column("episodeIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("episodeName", new TableInfo.Column("episodeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("totalEpisodeCount", new TableInfo.Column("totalEpisodeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("positionMs", new TableInfo.Column("positionMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("durationMs", new TableInfo.Column("durationMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("isFinished", new TableInfo.Column("isFinished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("deviceName", new TableInfo.Column("deviceName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("pendingSync", new TableInfo.Column("pendingSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("pendingDelete", new TableInfo.Column("pendingDelete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
            // This table expects exactly two indices. The live table must carry both, with the
            // same names, uniqueness and columns.
            final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(2);
            // true marks the index as unique. The four ASC orders match the four columns listed.
            _indices.add(new TableInfo.Index("index_playback_history_records_userScope_videoId_sourceIndex_episodeIndex", true, Arrays.asList("userScope", "videoId", "sourceIndex", "episodeIndex"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
            // false marks it as non-unique, matching the plain CREATE INDEX in createAllTables.
            _indices.add(new TableInfo.Index("index_playback_history_records_userScope_updatedAt", false, Arrays.asList("userScope", "updatedAt"), Arrays.asList("ASC", "ASC")));
            final TableInfo _info = new TableInfo("playback_history_records", _columns, _foreignKeys, _indices);
            final TableInfo _existing = TableInfo.read(_db, "playback_history_records");
            if (!_info.equals(_existing)) {
                return new RoomOpenHelper.ValidationResult(false, "playback_history_records(com.pelrarix.bwandroidvideo.core.storage.db.PlaybackHistoryEntity).\n"
                        + " Expected:\n" + _info + "\n"
                        + " Found:\n" + _existing);
            }
        }
        // Reached only when all four tables match. The null message signals success.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
