/*
 * Writer that forwards every character to an Appendable; close and flush do nothing, leaving the
 * target open.
 */
package support.reflect;

import java.io.IOException;
import java.io.Writer;
import java.util.Objects;

public final class AppendableWriter extends Writer {
    public final CharArraySequence charBuffer = new CharArraySequence();
    public final Appendable out;

    public AppendableWriter(Appendable appendable) {
        this.out = appendable;
    }

    @Override
    public final Writer append(CharSequence charSequence) throws IOException {
        this.out.append(charSequence);
        return this;
    }

    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void write(int c) throws IOException {
        // The int is cast to char, keeping its low 16 bits: 0x10041 is written as 'A'.
        this.out.append((char) c);
    }

    @Override
    public final void write(String str, int off, int len) throws IOException {
        Objects.requireNonNull(str);
        // Writer counts a length while Appendable takes an end index: off 2, len 3 becomes
        // append(str, 2, 5).
        this.out.append(str, off, off + len);
    }

    @Override
    public final Writer append(CharSequence charSequence, int start, int end) throws IOException {
        this.out.append(charSequence, start, end);
        return this;
    }

    @Override
    public final void write(char[] cArr, int off, int len) throws IOException {
        // One CharArraySequence is reused to wrap the array without copying; clearing cached stops
        // toString from returning the previous array's text.
        CharArraySequence charArraySequence = this.charBuffer;
        charArraySequence.chars = cArr;
        charArraySequence.cached = null;
        this.out.append(charArraySequence, off, off + len);
    }
}
