package app.options;

public interface ImageTypeDecoder extends ImageHeaderDecoder {
  /**
   * Reports a size for the given options alongside encoding.
   */
  int getSize(Options options);
}
