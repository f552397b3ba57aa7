package app.options;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * Decodes a source into a resource.
 *
 * @param <T> The type of the data from which the resource is decoded.
 * @param <C> The type of resources that can be decoded.
 */
public interface ImageDecoder2<T, C> {
  /**
   * Return {@code true} if the decoder may be able to decode the source.
   *
   * @param source  The source to decode.
   * @param options The options to decode with.
   */
  boolean handles(T source, Options options) throws IOException;

  /**
   * Return a {@link Resource} containing the decoded contents.
   *
   * @param source  The source to decode.
   * @param width   The target width.
   * @param height  The target height.
   * @param options The options to decode with.
   */
   Resource decode(T source, int width, int height, Options options)
      throws IOException;
}
