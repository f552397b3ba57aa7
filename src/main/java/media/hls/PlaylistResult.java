/*
 * RaceOutcome variant carrying a MediaPlaylist, stored as given.
 */
package media.hls;

public final class PlaylistResult extends RaceOutcome {
   public final MediaPlaylist playlist;

   public PlaylistResult(MediaPlaylist playlist) {
      this.playlist = playlist;
   }
}
