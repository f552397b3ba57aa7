package app.options;

public interface ImageTypeDecoder extends ImageHeaderDecoder {
  /**
   * Reports how data is written for the given options alongside encoding (1 = the source data).
   */
  int encodeStrategy(Options options);
}
