/*
 * Writes named fields; each call returns a writer, so calls can be chained.
 */
package app.schema;

import java.io.IOException;

public interface FieldWriter {
    FieldWriter encodeLong(FieldDescriptor fieldDescriptor, long value) throws IOException;

    FieldWriter encodeObject(FieldDescriptor fieldDescriptor, Object obj) throws IOException;
}
