/*
 * Player result pairing a SourceInfo with the FetchResult delivered alongside it.
 */
package media.hls;

public final class SourceResult extends PlayerResult {
   public final SourceInfo source;
   public final FetchResult info;

   public SourceResult(SourceInfo source, FetchResult info) {
      super();
      this.source = source;
      this.info = info;
   }

}
