/*
 * Mutable counter linked to an HttpCallFactory, starting at 1 rather than 0.
 */
package media.hls;

public final class IndexHolder {
   public final HttpCallFactory owner;
   public int index;

   public IndexHolder(HttpCallFactory owner) {
      this.owner = owner;
      this.index = 1;
   }
}
