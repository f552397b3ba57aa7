package app.media;

/**
 * The media a feed item's watch record is bound to (TellaToPlaybackTracker.mediaBinding). Nothing
 * the first commit holds reads or sets it beyond the field.
 */
public final class MediaBinding {
}
