/*
 * Immutable set of buffering limits in seconds: totals for unmetered and metered networks plus a
 * memory look-ahead. Three more constants appear only in equals, hashCode and toString. The
 * constructor derives the limits from a bit mask.
 */
package media.hls;


public final class DiskLookahead {
   /**
    * Mask 60 is binary 111100, so bits 1 and 2 are clear and bit 4 is set, giving DEFAULT 0.0
    * unmetered, 0.0 metered and 30.0 memory-ahead seconds.
    */
   public static final DiskLookahead DEFAULT = new DiskLookahead(0.0, 60);
   public final double unmeteredTotalSec;
   public final double meteredTotalSec;
   public final double memoryAheadSec;

   // Bits 1, 2 and 4 of mask pick 120, 45 and 30 seconds; otherwise 0, 0 and the given memoryAheadSec.
   public DiskLookahead(double memoryAheadSec, int mask) {
      double unmetered = (mask & 1) != 0 ? 120.0 : 0.0;
      double metered = (mask & 2) != 0 ? 45.0 : 0.0;
      // For example, mask 5 gives 120.0, 0.0 and 30.0 and ignores memoryAheadSec, while mask 2
      // gives 0.0, 45.0 and the argument.
      double memoryAhead = (mask & 4) != 0 ? 30.0 : memoryAheadSec;

      this.unmeteredTotalSec    = unmetered;
      this.meteredTotalSec      = metered;
      this.memoryAheadSec       = memoryAhead;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof DiskLookahead)) return false;
      // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, in line with
      // Double.hashCode.
      DiskLookahead d = (DiskLookahead) o;
      // slowFirstByteMs, throughputBitrateRatio and maxCacheFraction are fixed values
      return Double.compare(unmeteredTotalSec, d.unmeteredTotalSec) == 0
              && Double.compare(meteredTotalSec, d.meteredTotalSec) == 0
              && Double.compare(memoryAheadSec, d.memoryAheadSec) == 0
              && Double.compare(1.5, 1.5) == 0
              && Double.compare(0.25, 0.25) == 0;
   }

   @Override
   public final int hashCode() {
      // Folds the three fields and the fixed values 1000, 1.5 and 0.25 with multiplier 31; the
      // constants shift every hash by the same amount, so equal objects still hash alike.
      int result = Double.hashCode(unmeteredTotalSec) * 31;
      result = ((result + Double.hashCode(meteredTotalSec)) * 31);
      result = ((result + Double.hashCode(memoryAheadSec)) * 31);
      result = ((result + Long.hashCode(1000L)) * 31);
      result = ((result + Double.hashCode(1.5)) * 31);
      return Double.hashCode(0.25) + result;
   }

   @Override
   public final String toString() {
      return "DiskLookahead(unmeteredTotalSec=" + unmeteredTotalSec
              + ", meteredTotalSec=" + meteredTotalSec
              + ", memoryAheadSec=" + memoryAheadSec
              + ", slowFirstByteMs=1000, throughputBitrateRatio=1.5, maxCacheFraction=0.25)";
   }
}
