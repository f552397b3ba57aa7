package app.options;

/**
 * Color spaces that can be requested.
 */
public enum ColorSpace2 {
  /**
   * Standard sRGB; DISPLAY_P3 is the wider-gamut Display P3 space.
   */
  SRGB,
  DISPLAY_P3
}
