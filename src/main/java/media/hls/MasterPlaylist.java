/*
 * Playlist holding a variant list, with text, hash and equality all delegated to that list.
 */
package media.hls;

import java.util.ArrayList;

public final class MasterPlaylist extends shared.Booleans {
   public final ArrayList variants;

   public MasterPlaylist(ArrayList variants) {
      this.variants = variants;
   }

   @Override
   public String toString() {
      return "MasterPlaylist(variants=" + this.variants + ")";
   }

   @Override
   public int hashCode() {
      // Equal variant lists give equal hashes, matching equals.
      return this.variants.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof MasterPlaylist)) {
         return false;
      } else {
         MasterPlaylist playlist = (MasterPlaylist)other;
         return this.variants.equals(playlist.variants);
      }
   }
}
