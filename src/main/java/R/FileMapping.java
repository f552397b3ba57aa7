/*
 * Static helpers that move whole files between disk and NIO buffers. map loads a file read-only
 * into a MappedByteBuffer, and write copies a buffer from position 0 into a file. Both open a
 * RandomAccessFile and its channel and then close both, ignoring close errors. On any other
 * failure they close what was opened and rethrow.
 */
package R;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

public abstract class FileMapping {
    public static final AtomicReference reference = new AtomicReference();

    public static MappedByteBuffer map(File file) throws IOException {
        FileChannel fileChannel = null;
        RandomAccessFile randomAccessFile = null;
        MappedByteBuffer load;
        try {
            long length = file.length();
            // A mapping is limited to an int-sized region, so files over Integer.MAX_VALUE bytes
            // and empty files are rejected before anything is opened.
            if (length > 2147483647L) {
                throw new IOException("File too large to map into memory");
            }
            if (length == 0L) {
                throw new IOException("File unsuitable for memory mapping");
            }
            randomAccessFile = new RandomAccessFile(file, "r");
            fileChannel = randomAccessFile.getChannel();
            // load() asks the OS to bring the content into memory. The mapping stays valid after
            // the channel and file are closed below, which is why the buffer can be returned.
            load = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, length).load();
        } catch (Throwable th) {
            // Closes whichever of the channel and file were opened, swallowing close errors so the
            // original throwable is the one that propagates.
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException unused) {
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException unused2) {
                }
            }
            throw th;
        }
        try {
            fileChannel.close();
        } catch (IOException unused) {
        }
        try {
            randomAccessFile.close();
        } catch (IOException unused2) {
        }
        return load;
    }

    /**
     * Writes from position 0 up to the buffer's limit and leaves the position at the limit. The
     * file is opened in "rw" mode and not truncated, so any bytes past the written range keep
     * their old content.
     */
    public static void write(ByteBuffer byteBuffer, File file) throws IOException {
        FileChannel fileChannel = null;
        RandomAccessFile randomAccessFile = null;
        ((Buffer) byteBuffer).position(0);
        try {
            randomAccessFile = new RandomAccessFile(file, "rw");
            fileChannel = randomAccessFile.getChannel();
            fileChannel.write(byteBuffer);
            // force(false) flushes file content to storage before returning, without also
            // requiring metadata to be written.
            fileChannel.force(false);
            fileChannel.close();
            randomAccessFile.close();
        } catch (Throwable th) {
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException unused) {
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException unused2) {
                }
            }
            throw th;
        }
        try {
            fileChannel.close();
        } catch (IOException unused) {
        }
        try {
            randomAccessFile.close();
        } catch (IOException unused2) {
        }
    }
}
