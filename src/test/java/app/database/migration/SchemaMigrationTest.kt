/*
 * Opens an in-memory SQLite database at version 1 with no schema of its own. It then applies the
 * app's migration steps in order up to a chosen version. Between steps the tests insert raw rows
 * and read columns back as strings. This checks added columns, unique indexes and how history rows
 * are deduplicated and re-scoped.
 */
package app.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The schema steps of DatabaseMigrations, run on a real SQLite database from version 1 up. */
@RunWith(RobolectricTestRunner::class)
class SchemaMigrationTest {
    /**
     * The database has no name, so it lives only in memory. Both callbacks do nothing, so every
     * table comes from the migration steps.
     */
    private val db: SupportSQLiteDatabase = FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
            .name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                override fun onCreate(db: SupportSQLiteDatabase) = Unit
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
            })
            .build(),
    ).writableDatabase

    /**
     * Steps must stay in version order, because migrate runs them in list order.
     */
    private val steps = listOf(
        DatabaseMigrations.migration1To2, DatabaseMigrations.migration2To3, DatabaseMigrations.migration3To4,
        DatabaseMigrations.migration4To5, DatabaseMigrations.migration5To6, DatabaseMigrations.migration6To7,
        DatabaseMigrations.migration7To8, DatabaseMigrations.migration8To9,
    )

    /**
     * Runs every step whose range lies inside from..to; for example, (3, 4) runs only 3→4 and (4,
     * 6) runs 4→5 then 5→6.
     */
    private fun migrate(from: Int, to: Int) = steps.filter { it.startVersion >= from && it.endVersion <= to }.forEach { it.migrate(db) }

    /**
     * Values are positional, so this only works while the table has exactly these 20 columns in
     * this order.
     */
    private fun insertHistory(id: String, scope: String, videoId: Long, episode: Int = 0) = db.execSQL(
        "INSERT INTO playback_history_records VALUES (?, ?, NULL, ?, 't', 'c', 0, 's', ?, 'e', 1, 0, 0, 0, 0, 0, 'd', 'n', 0, 0)",
        arrayOf<Any>(id, scope, videoId, episode),
    )

    /**
     * Reads the first column of every row as text.
     */
    private fun strings(sql: String): List<String> = db.query(sql).use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
    }

    @Test
    fun stepsRunInOrderFromAnEmptyDatabase() {
        migrate(1, 9)
        val columns = strings("SELECT name FROM pragma_table_info('download_items')")
        // These five columns are the ones added last, in this order.
        assertEquals(listOf("failureReason", "localPath", "playbackProgressMs", "headers", "parseSource"), columns.takeLast(5))
        // The last unique index is the four-column one, so two episodes of one video stay apart.
        insertHistory("a", "anon", 7, episode = 1)
        insertHistory("b", "anon", 7, episode = 2)
        assertEquals(listOf("a", "b"), strings("SELECT id FROM playback_history_records ORDER BY id"))
    }

    @Test
    fun dedupeKeepsTheNewestRowAndScopesMoveToLocalThenAnon() {
        migrate(1, 3)
        // The unique index is dropped so duplicate rows for one scope and video can be inserted.
        db.execSQL("DROP INDEX `index_playback_history_records_userScope_videoId`")
        insertHistory("old", "u1", 7)
        insertHistory("new", "u1", 7)
        insertHistory("other", "u2", 7)
        insertHistory("kept", "u2", 8)
        migrate(3, 4)
        // Of the two u1 rows for video 7, "old" goes and "new" stays.
        assertEquals(listOf("kept", "new", "other"), strings("SELECT id FROM playback_history_records ORDER BY id"))
        // Across scopes, "other" is kept for video 7 over "new".
        migrate(4, 6)
        // After 4 -> 5 only one row a video is left, and every scope has become 'anon' by 5 -> 6.
        assertEquals(listOf("kept:anon", "other:anon"), strings("SELECT id || ':' || userScope FROM playback_history_records ORDER BY id"))
    }

    @Test
    fun addedDownloadColumnsGiveExistingRowsTheirDefaults() {
        migrate(1, 7)
        // A positional row with the 15 columns the table has at version 7.
        db.execSQL("INSERT INTO download_items VALUES ('d', 1, 't', 'c', 'e', 0, 's', 0, 'u', 1, 0.5, 10, 5, 0, NULL)")
        migrate(7, 9)
        // The existing row gets 0 progress, and null local path and parse source.
        assertEquals(listOf("0|null|null"), strings("SELECT playbackProgressMs || '|' || ifnull(localPath, 'null') || '|' || ifnull(parseSource, 'null') FROM download_items"))
    }
}
