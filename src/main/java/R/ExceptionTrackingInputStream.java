/*
 * Wraps a Glide RecyclableBufferedInputStream and forwards every stream call to it. Any
 * IOException from a read or skip is recorded in lastException before being rethrown, so the
 * failure can be checked after the call. No constructor sets delegate, so it must be assigned
 * before the first use.
 */
package R;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class ExceptionTrackingInputStream extends InputStream {
    public static final ArrayDeque POOL = new ArrayDeque(0);
    public RecyclableBufferedInputStream delegate;
    /**
     * Keeps only the most recent failure. Each new read or skip exception overwrites it, and a
     * later successful call does not clear it.
     */
    public IOException lastException;

    public final int available() throws IOException {
        return this.delegate.available();
    }

    public final void close() throws IOException {
        this.delegate.close();
    }

    public final void mark(int i) {
        this.delegate.mark(i);
    }

    /**
     * Touching delegate makes this throw NullPointerException when delegate is unset. Otherwise it
     * reports mark support as true.
     */
    public final boolean markSupported() {
        this.delegate.getClass();
        return true;
    }

    public final int read() throws IOException {
        try {
            return this.delegate.read();
        } catch (IOException e) {
            this.lastException = e;
            throw e;
        }
    }

    public final synchronized void reset() throws IOException {
        this.delegate.reset();
    }

    public final long skip(long j) throws IOException {
        try {
            return this.delegate.skip(j);
        } catch (IOException e) {
            this.lastException = e;
            throw e;
        }
    }

    public final int read(byte[] bArr) throws IOException {
        try {
            return this.delegate.read(bArr);
        } catch (IOException e) {
            this.lastException = e;
            throw e;
        }
    }

    public final int read(byte[] bArr, int i, int i2) throws IOException {
        try {
            return this.delegate.read(bArr, i, i2);
        } catch (IOException e) {
            this.lastException = e;
            throw e;
        }
    }
}
