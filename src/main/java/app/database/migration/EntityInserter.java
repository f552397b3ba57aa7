/*
 * Provides Room insert adapters for four tables, download_items, favorites,
 * playback_history_records and watch_history, chosen by an integer kind. Room compiles the SQL
 * from createQuery and, for each entity inserted, calls bind to fill the placeholders. Both
 * methods switch on the same kind, so a kind's query and its bind branch must agree in column
 * count and order. Kinds 0, 1 and 2 select the first three tables, and any other value falls
 * through to watch_history in both methods.
 */
package app.database.migration;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelrarix.bwandroidvideo.core.storage.db.DownloadEntity;
import com.pelrarix.bwandroidvideo.core.storage.db.FavoriteEntity;
import com.pelrarix.bwandroidvideo.core.storage.db.PlaybackHistoryEntity;
import com.pelrarix.bwandroidvideo.core.storage.db.WatchHistoryEntity;

public final class EntityInserter extends EntityInsertionAdapter {

    // Selects the table this adapter inserts into.
    public final int kind;

    /**
     * The kind is fixed at construction, so an instance always builds the same query and the same
     * binding.
     */
    public EntityInserter(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // OR IGNORE means an insert that collides with an existing download_items row on a
                // unique constraint leaves the old row as it is. The other three tables use OR
                // REPLACE, which deletes the conflicting row and writes the new one.
                return "INSERT OR IGNORE INTO `download_items` (`id`,`videoId`,`videoTitle`,`coverUrl`,`episodeName`,`episodeIndex`,`sourceName`,`sourceIndex`,`remoteUrl`,`state`,`progress`,`totalBytes`,`downloadedBytes`,`createdAt`,`failureReason`,`localPath`,`playbackProgressMs`,`headers`,`parseSource`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `favorites` (`videoId`,`videoName`,`cover`,`flag`,`addedAt`) VALUES (?,?,?,?,?)";
            case 2:
                // Twenty columns, so the matching bind branch must fill indices 1 to 20 in exactly
                // this order.
                return "INSERT OR REPLACE INTO `playback_history_records` (`id`,`userScope`,`remoteId`,`videoId`,`title`,`coverUrl`,`sourceIndex`,`sourceName`,`episodeIndex`,`episodeName`,`totalEpisodeCount`,`positionMs`,`durationMs`,`isFinished`,`createdAt`,`updatedAt`,`deviceId`,`deviceName`,`pendingSync`,`pendingDelete`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `watch_history` (`videoId`,`videoName`,`cover`,`flag`,`watchedAt`) VALUES (?,?,?,?,?)";
        }
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // obj is cast to the entity class of the current kind, so passing another entity type
        // throws ClassCastException; each bind index equals the column's position in the matching
        // createQuery list.
        switch (this.kind) {
            case 0:
                DownloadEntity downloadEntity = (DownloadEntity) obj;
                supportSQLiteStatement.bindString(1, downloadEntity.getId());
                supportSQLiteStatement.bindLong(2, downloadEntity.getVideoId());
                supportSQLiteStatement.bindString(3, downloadEntity.getVideoTitle());
                supportSQLiteStatement.bindString(4, downloadEntity.getCoverUrl());
                supportSQLiteStatement.bindString(5, downloadEntity.getEpisodeName());
                supportSQLiteStatement.bindLong(6, downloadEntity.getEpisodeIndex());
                supportSQLiteStatement.bindString(7, downloadEntity.getSourceName());
                supportSQLiteStatement.bindLong(8, downloadEntity.getSourceIndex());
                supportSQLiteStatement.bindString(9, downloadEntity.getRemoteUrl());
                supportSQLiteStatement.bindLong(10, downloadEntity.getState());
                // progress is the only column in any branch bound as a floating-point value.
                supportSQLiteStatement.bindDouble(11, downloadEntity.getProgress());
                supportSQLiteStatement.bindLong(12, downloadEntity.getTotalBytes());
                supportSQLiteStatement.bindLong(13, downloadEntity.getDownloadedBytes());
                supportSQLiteStatement.bindLong(14, downloadEntity.getCreatedAt());
                // failureReason, localPath, headers and parseSource are the null-checked columns
                // of this table; each is bound as SQL NULL when absent, while the other fields are
                // bound directly.
                String str = downloadEntity.getFailureReason();
                if (str == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, str);
                }
                String str3 = downloadEntity.getLocalPath();
                if (str3 == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, str3);
                }
                // Index 17 sits between the nullable columns, matching playbackProgressMs's place
                // in the column list.
                supportSQLiteStatement.bindLong(17, downloadEntity.getPlaybackProgressMs());
                String str4 = downloadEntity.getHeaders();
                if (str4 == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, str4);
                }
                String str5 = downloadEntity.getParseSource();
                if (str5 == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, str5);
                }
                break;
            case 1:
                // Same five-column layout as the watch_history branch, except that index 5 takes
                // addedAt instead of watchedAt.
                FavoriteEntity favoriteEntity = (FavoriteEntity) obj;
                supportSQLiteStatement.bindLong(1, favoriteEntity.getVideoId());
                supportSQLiteStatement.bindString(2, favoriteEntity.getVideoName());
                supportSQLiteStatement.bindString(3, favoriteEntity.getCover());
                supportSQLiteStatement.bindString(4, favoriteEntity.getFlag());
                supportSQLiteStatement.bindLong(5, favoriteEntity.getAddedAt());
                break;
            case 2:
                PlaybackHistoryEntity playbackHistoryEntity = (PlaybackHistoryEntity) obj;
                supportSQLiteStatement.bindString(1, playbackHistoryEntity.getId());
                supportSQLiteStatement.bindString(2, playbackHistoryEntity.getUserScope());
                // remoteId is the only null-checked column in this table. A null binds SQL NULL,
                // which is what the remoteId IS NULL conditions in DeleteByIdsTask and
                // UpdateDeleteStatement match.
                String str2 = playbackHistoryEntity.getRemoteId();
                if (str2 == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, str2);
                }
                supportSQLiteStatement.bindLong(4, playbackHistoryEntity.getVideoId());
                supportSQLiteStatement.bindString(5, playbackHistoryEntity.getTitle());
                supportSQLiteStatement.bindString(6, playbackHistoryEntity.getCoverUrl());
                supportSQLiteStatement.bindLong(7, playbackHistoryEntity.getSourceIndex());
                supportSQLiteStatement.bindString(8, playbackHistoryEntity.getSourceName());
                supportSQLiteStatement.bindLong(9, playbackHistoryEntity.getEpisodeIndex());
                supportSQLiteStatement.bindString(10, playbackHistoryEntity.getEpisodeName());
                supportSQLiteStatement.bindLong(11, playbackHistoryEntity.getTotalEpisodeCount());
                supportSQLiteStatement.bindLong(12, playbackHistoryEntity.getPositionMs());
                supportSQLiteStatement.bindLong(13, playbackHistoryEntity.getDurationMs());
                // SQLite has no boolean type, so isFinished is stored as 1 or 0. pendingSync and
                // pendingDelete below follow the same rule, which the pendingSync and
                // pendingDelete comparisons in UpdateDeleteStatement rely on.
                supportSQLiteStatement.bindLong(14, playbackHistoryEntity.isFinished() ? 1L : 0L);
                supportSQLiteStatement.bindLong(15, playbackHistoryEntity.getCreatedAt());
                supportSQLiteStatement.bindLong(16, playbackHistoryEntity.getUpdatedAt());
                supportSQLiteStatement.bindString(17, playbackHistoryEntity.getDeviceId());
                supportSQLiteStatement.bindString(18, playbackHistoryEntity.getDeviceName());
                supportSQLiteStatement.bindLong(19, playbackHistoryEntity.getPendingSync() ? 1L : 0L);
                supportSQLiteStatement.bindLong(20, playbackHistoryEntity.getPendingDelete() ? 1L : 0L);
                break;
            default:
                // Reached for any kind other than 0, 1 or 2, matching createQuery's default
                // watch_history insert.
                WatchHistoryEntity watchHistoryEntity = (WatchHistoryEntity) obj;
                supportSQLiteStatement.bindLong(1, watchHistoryEntity.getVideoId());
                supportSQLiteStatement.bindString(2, watchHistoryEntity.getVideoName());
                supportSQLiteStatement.bindString(3, watchHistoryEntity.getCover());
                supportSQLiteStatement.bindString(4, watchHistoryEntity.getFlag());
                supportSQLiteStatement.bindLong(5, watchHistoryEntity.getWatchedAt());
                break;
        }
    }
}
