/*
 * Media playlist holding target duration, starting sequence number, segment list and end flag,
 * plus a total duration summed once in the constructor. toString, hashCode and equals cover the
 * four given fields and leave out the total, which follows from the segments.
 */
package media.hls;

import app.common.helpers.Helpers;

import java.util.ArrayList;
import java.util.Iterator;

public final class MediaPlaylist extends shared.Booleans {
   public final double targetDurationSec;
   public final long mediaSequence;
   public final ArrayList<MediaSegment> segments;
   public final boolean endList;
   public final double totalDurationSec;

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("MediaPlaylist(targetDurationSec=");
      builder.append(this.targetDurationSec).append(", mediaSequence=").append(this.mediaSequence).append(", segments=").append(this.segments).append(", endList=");
      return Helpers.appendBoolString(builder, this.endList, ")");
   }

   @Override
   public int hashCode() {
      // Computed as ((targetDuration*31 + sequence)*31 + segments)*31 + endList in wrapping int
      // arithmetic, over the same fields equals compares.
      return Boolean.hashCode(this.endList) + (this.segments.hashCode() + (Double.hashCode(this.targetDurationSec) * 31 + Long.hashCode(this.mediaSequence)) * 31) * 31;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof MediaPlaylist)) {
         return false;
      } else {
         MediaPlaylist playlist = (MediaPlaylist)other;
         // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
         if(Double.compare(this.targetDurationSec, playlist.targetDurationSec) != 0) {
            return false;
         } else if(this.mediaSequence != playlist.mediaSequence) {
            return false;
         } else if(!this.segments.equals(playlist.segments)) {
            return false;
         } else {
            return this.endList == playlist.endList;
         }
      }
   }

   public MediaPlaylist(double targetDurationSec, long mediaSequence, ArrayList<MediaSegment> segments, boolean endList) {
      super();
      this.targetDurationSec = targetDurationSec;
      this.mediaSequence = mediaSequence;
      this.segments = segments;
      this.endList = endList;
      // The total is fixed here, so later changes to the segment list do not update it. Segments
      // of 6.0, 6.0 and 4.5 seconds total 16.5, and an empty list gives 0.0.
      Iterator iterator = segments.iterator();

      double total;
      for(total = 0.0D; iterator.hasNext(); total += ((MediaSegment)iterator.next()).durationSec) {
         ;
      }

      this.totalDurationSec = total;
   }
}
