/*
 * Tests DiskCache2 on a fresh temporary directory. It covers writes and overwrites, reopening to
 * rebuild the index from disk, clean-up of leftover files when the cache opens, key validation,
 * and an entry whose file was emptied. ProbeLog output is silenced while each test runs, and the
 * directory is removed afterwards.
 */
package media.hls

import app.player3.ProbeLog
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** The engine's on-disk segment cache: keyed entries that survive a restart, and its clean-up rules. */
class DiskCache2Test {
    private val dir: File = Files.createTempDirectory("segcache").toFile()
    /**
     * Both keys are 64 lowercase hex characters, so they pass the key check.
     */
    private val keyA = "a".repeat(64)
    private val keyB = "0123456789abcdef".repeat(4)

    init {
        ProbeLog.logSink = ProbeLog.LogSink { _, _ -> }
    }

    @After
    fun cleanUp() {
        ProbeLog.logSink = ProbeLog.logLock
        dir.deleteRecursively()
    }

    @Test
    fun entriesAreReadBackAfterARestartAndOverwritesReplaceTheirSize() {
        // Writes twice under one key, then drops this instance. Reopening shows that the second
        // write replaced the first.
        DiskCache2(dir).apply {
            writeEntry(keyA, byteArrayOf(1, 2, 3))
            writeEntry(keyA, byteArrayOf(4, 5))
        }
        val reopened = DiskCache2(dir)
        assertArrayEquals(byteArrayOf(4, 5), reopened.readEntry(keyA))
        // The size is the 2 bytes of the overwrite, not 3 and not the 5 written in total.
        assertEquals(2L, reopened.entrySize(keyA))
        assertNull(reopened.readEntry(keyB))
    }

    @Test
    fun leftoverTempEmptyAndForeignFilesAreNotIndexed() {
        // Planted before the cache opens: a temp file, an empty file named like a key, and a file
        // whose name is not a key.
        File(dir, "$keyA.tmp").writeBytes(byteArrayOf(1))
        File(dir, keyB).writeBytes(ByteArray(0))
        File(dir, "notes.txt").writeBytes(byteArrayOf(1))
        val cache = DiskCache2(dir)
        assertNull(cache.entrySize(keyA))
        assertNull(cache.entrySize(keyB))
        assertFalse(File(dir, "$keyA.tmp").exists())
        assertFalse(File(dir, keyB).exists())
        // The foreign file is left in place; only the temp file and the empty entry file are
        // removed.
        assertEquals(true, File(dir, "notes.txt").exists())
    }

    @Test
    fun keysMustBe64LowercaseHex() {
        val cache = DiskCache2(dir)
        assertThrows(IllegalArgumentException::class.java) { cache.writeEntry(keyA.uppercase(), byteArrayOf(1)) }
        // A path-like key is rejected as well.
        assertThrows(IllegalArgumentException::class.java) { cache.writeEntry("../x", byteArrayOf(1)) }
    }

    @Test
    fun aFileEmptiedOnDiskIsAMissAndDropsItsEntry() {
        val cache = DiskCache2(dir)
        cache.writeEntry(keyA, byteArrayOf(7, 7))
        // The file is emptied outside the cache after the entry was written.
        File(dir, keyA).writeBytes(ByteArray(0))
        assertNull(cache.readEntry(keyA))
        // The failed read also removed the entry from the index.
        assertNull(cache.entrySize(keyA))
    }
}
