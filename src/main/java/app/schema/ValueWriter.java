/*
 * Writes single string or boolean values and returns a writer, so calls can be chained.
 */
package app.schema;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter writeString(String str) throws IOException;

    ValueWriter writeBoolean(boolean value) throws IOException;
}
