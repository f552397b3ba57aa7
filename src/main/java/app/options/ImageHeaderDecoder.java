/*
 * Encodes data into a File under the given Options and reports the outcome as a boolean.
 */
package app.options;

import java.io.File;

public interface ImageHeaderDecoder {
  boolean encode(Object data, File file, Options options);
}
