/*
 * Counts the bytes passing through a wrapped stream. Reaching end of stream before expectedLength
 * bytes have arrived raises an IOException. Both read forms report to onBytesRead; the single-byte
 * form reports 1, or -1 at end of stream.
 */
package R;


import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExpectedLengthInputStream extends FilterInputStream {
    public int bytesRead;
    public final long expectedLength;

    public ExpectedLengthInputStream(InputStream inputStream, long j) {
        super(inputStream);
        this.expectedLength = j;
    }

    /**
     * A non-negative count is added to bytesRead. A -1 throws only while bytes are still owed:
     * with 100 expected, reading 60 throws, while reading 100 returns normally.
     */
    public final void onBytesRead(int i) throws IOException {
        if (i >= 0) {
            this.bytesRead += i;
        } else if (this.expectedLength - this.bytesRead > 0) {
            throw new IOException(new StringBuilder("Failed to read all expected data, expected: ").append(this.expectedLength).append(", but read: ").append(this.bytesRead).toString());
        }
    }

    public synchronized int available() throws IOException {
        // Reports the larger of the bytes still expected and the wrapped stream's own estimate,
        // narrowed to int.
        return (int) Math.max(this.expectedLength - this.bytesRead, super.available());
    }

    public synchronized int read() throws IOException {
        int i;
        i = super.read();
        onBytesRead(i >= 0 ? 1 : -1);
        return i;
    }

    public synchronized int read(byte[] bArr, int i, int i2) throws IOException {
        int i3;
        i3 = super.read(bArr, i, i2);
        onBytesRead(i3);
        return i3;
    }

    public int read(byte[] bArr) throws IOException {
        return read(bArr, 0, bArr.length);
    }
}
