package com.pelrarix.bwandroidvideo.core.storage.db

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.database.migration.DatabaseMigrations
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.SingletonProvider
import dagger.internal.DoubleCheck
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** An installed app's database at schema 8 opens through the app's Room set-up and keeps its rows. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseUpgradeTest {
    private val app = RuntimeEnvironment.getApplication() as App

    private fun writeVersion8File() {
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(app).name("bwvideo.db")
                .callback(object : SupportSQLiteOpenHelper.Callback(8) {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        db.execSQL("CREATE TABLE IF NOT EXISTS `watch_history` (`videoId` INTEGER NOT NULL, `videoName` TEXT NOT NULL, `cover` TEXT, `flag` TEXT, `watchedAt` INTEGER NOT NULL, PRIMARY KEY(`videoId`))")
                        db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`videoId` INTEGER NOT NULL, `videoName` TEXT NOT NULL, `cover` TEXT, `flag` TEXT, `addedAt` INTEGER NOT NULL, PRIMARY KEY(`videoId`))")
                        listOf(
                            DatabaseMigrations.migration1To2, DatabaseMigrations.migration2To3, DatabaseMigrations.migration3To4,
                            DatabaseMigrations.migration4To5, DatabaseMigrations.migration5To6, DatabaseMigrations.migration6To7,
                            DatabaseMigrations.migration7To8,
                        ).forEach { it.migrate(db) }
                    }
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                }).build(),
        )
        helper.writableDatabase.execSQL(
            "INSERT INTO download_items (id, videoId, videoTitle, coverUrl, episodeName, episodeIndex, sourceName, " +
                "sourceIndex, remoteUrl, state, progress, totalBytes, downloadedBytes, createdAt, localPath, " +
                "playbackProgressMs, headers) VALUES (?, 7, 't', 'c', 'e', 0, 's', 0, 'u', 3, 1.0, 10, 10, 5, ?, 42, NULL)",
            arrayOf<Any>("7_0_0", "/files/7.mp4"),
        )
        helper.close()
    }

    @Test
    fun version8DownloadsSurviveTheUpgrade() = runBlocking {
        val component = app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        // The app's start (the download resumer) has opened the database at schema 9: the installed
        // file of schema 8 takes its place, and the app's own binding builds the database anew.
        val started = component.appDatabaseProvider.get()
        repeat(100) { if (!started.isOpen) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        started.close()
        // A late query of the app's start reopens the closed database (Room reopens on use) and may
        // create schema 9 again between the delete and the write; then the file is replaced again.
        for (attempt in 1..5) if (runCatching { app.deleteDatabase("bwvideo.db"); writeVersion8File() }.isSuccess) break
        component.appDatabaseProvider = DoubleCheck.provider<AppDatabase>(SingletonProvider(component, 73))
        val db = component.appDatabaseProvider.get()

        val kept = db.downloadDao().getById("7_0_0")!!

        assertEquals(listOf<Any?>("/files/7.mp4", 42L, null), listOf(kept.localPath, kept.playbackProgressMs, kept.parseSource))
        assertEquals(9, db.openHelper.readableDatabase.version)
        db.close()
    }
}
