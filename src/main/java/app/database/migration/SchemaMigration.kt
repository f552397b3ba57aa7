/*
 * Runs one Room upgrade step, choosing its SQL by the `version` value alone, not by startVersion
 * or endVersion. Branch 0 creates `download_items`, and branch 1 creates
 * `playback_history_records` with its indexes. Branches 2 to 5 remove duplicate rows, rewrite
 * `userScope` values or swap the table's unique index, and 6 adds download columns. Any other
 * value falls through to adding `parseSource`.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** 数据库结构升级；version 决定执行哪一步迁移。 */
class SchemaMigration(
    startVersion: Int,
    endVersion: Int,
    val version: Int,
) : Migration(startVersion, endVersion) {
    /**
     * The `when` is the function's expression body, and every branch yields Unit. A value outside
     * 0–6, including a negative one, reaches `else`.
     */
    override fun migrate(database: SupportSQLiteDatabase) =
        when (version) {
            // `IF NOT EXISTS` lets this step run against a database that already has the table.
            // `failureReason` is the only nullable column.
            0 -> database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `download_items` (
                    `id` TEXT NOT NULL,
                    `videoId` INTEGER NOT NULL,
                    `videoTitle` TEXT NOT NULL,
                    `coverUrl` TEXT NOT NULL,
                    `episodeName` TEXT NOT NULL,
                    `episodeIndex` INTEGER NOT NULL,
                    `sourceName` TEXT NOT NULL,
                    `sourceIndex` INTEGER NOT NULL,
                    `remoteUrl` TEXT NOT NULL,
                    `state` INTEGER NOT NULL,
                    `progress` REAL NOT NULL,
                    `totalBytes` INTEGER NOT NULL,
                    `downloadedBytes` INTEGER NOT NULL,
                    `createdAt` INTEGER NOT NULL,
                    `failureReason` TEXT,
                    PRIMARY KEY(`id`)
                )
                """.trimIndent()
            )

            1 -> {
                database.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `playback_history_records` (
                        `id` TEXT NOT NULL,
                        `userScope` TEXT NOT NULL,
                        `remoteId` TEXT,
                        `videoId` INTEGER NOT NULL,
                        `title` TEXT NOT NULL,
                        `coverUrl` TEXT NOT NULL,
                        `sourceIndex` INTEGER NOT NULL,
                        `sourceName` TEXT NOT NULL,
                        `episodeIndex` INTEGER NOT NULL,
                        `episodeName` TEXT NOT NULL,
                        `totalEpisodeCount` INTEGER NOT NULL,
                        `positionMs` INTEGER NOT NULL,
                        `durationMs` INTEGER NOT NULL,
                        `isFinished` INTEGER NOT NULL,
                        `createdAt` INTEGER NOT NULL,
                        `updatedAt` INTEGER NOT NULL,
                        `deviceId` TEXT NOT NULL,
                        `deviceName` TEXT NOT NULL,
                        `pendingSync` INTEGER NOT NULL,
                        `pendingDelete` INTEGER NOT NULL,
                        PRIMARY KEY(`id`)
                    )
                    """.trimIndent()
                )
                // Allows one history row per (userScope, videoId), so a second insert for the same
                // pair hits a uniqueness conflict.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_playback_history_records_userScope_videoId` ON `playback_history_records` (`userScope`, `videoId`)")
                // Serves lookups that filter on `userScope` and order or range over `updatedAt`.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_playback_history_records_userScope_updatedAt` ON `playback_history_records` (`userScope`, `updatedAt`)")
            }

            2 -> {
                database.execSQL("DELETE FROM playback_history_records WHERE rowid NOT IN (SELECT MAX(rowid) FROM playback_history_records GROUP BY userScope, videoId)")
                // Removes the four-column index built in step 5 so that only the two-column
                // uniqueness rule remains.
                database.execSQL("DROP INDEX IF EXISTS `index_playback_history_records_userScope_videoId_sourceIndex_episodeIndex`")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_playback_history_records_userScope_videoId` ON `playback_history_records` (`userScope`, `videoId`)")
            }

            3 -> {
                // Removing duplicates per videoId across all scopes must come first. Otherwise,
                // setting every scope to 'local' would give two rows the same (userScope, videoId)
                // and violate the two-column unique index.
                database.execSQL("DELETE FROM playback_history_records WHERE rowid NOT IN (SELECT MAX(rowid) FROM playback_history_records GROUP BY videoId)")
                database.execSQL("UPDATE playback_history_records SET userScope = 'local'")
            }

            // Only rows still marked 'local' change, so other scope values stay as they are.
            4 -> database.execSQL("UPDATE playback_history_records SET userScope = 'anon' WHERE userScope = 'local'")

            5 -> {
                // The narrower index must go first. The four-column index then allows several rows
                // per video that differ by source or episode.
                database.execSQL("DROP INDEX IF EXISTS `index_playback_history_records_userScope_videoId`")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_playback_history_records_userScope_videoId_sourceIndex_episodeIndex` ON `playback_history_records` (`userScope`, `videoId`, `sourceIndex`, `episodeIndex`)")
            }

            6 -> {
                database.execSQL("ALTER TABLE download_items ADD COLUMN localPath TEXT")
                // SQLite needs a default when adding a NOT NULL column, so existing rows get 0.
                // `localPath` and `headers` are nullable and start as NULL.
                database.execSQL("ALTER TABLE download_items ADD COLUMN playbackProgressMs INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE download_items ADD COLUMN headers TEXT")
            }

            else -> database.execSQL("ALTER TABLE download_items ADD COLUMN parseSource TEXT")
        }
}
