package app.options;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** Parses and returns the image type from image header. */
public interface ImageTypeParser {
  /**
   * The stream and buffer variants detect the same image type; read failures surface as
   * IOException.
   */
  ImageHeaderParser.ImageType getTypeFromStream(InputStream is) throws IOException;

  ImageHeaderParser.ImageType getTypeFromBuffer(ByteBuffer buffer) throws IOException;

  /**
   * Returns the orientation for the image header represented by the input stream.
   */
  int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException;
}
