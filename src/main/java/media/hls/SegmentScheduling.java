/*
 * Scheduling settings where only hedging varies per instance; it is on when bit 256 of the
 * constructor argument is set. Every other setting is a literal written into hashCode and
 * toString. equals compares only hedging, because each Double.compare there tests a constant
 * against itself and always yields 0.
 */
package media.hls;

import app.common.helpers.Helpers;

public final class SegmentScheduling {
   public final boolean hedging;

   public SegmentScheduling(int defaultScheduling) {
      // Only this bit is read: 256 or 257 turn hedging on, while 0 or 255 leave it off.
      this.hedging = (defaultScheduling & 256) != 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SegmentScheduling)) {
         return false;
      } else {
         SegmentScheduling defaultScheduling = (SegmentScheduling) other;
         if (Double.compare(2.0, 2.0) != 0) {
            return false;
         } else if (this.hedging != defaultScheduling.hedging) {
            return false;
         } else if (Double.compare(3.0, 3.0) != 0) {
            return false;
         } else if (Double.compare(0.5, 0.5) != 0) {
            return false;
         } else if (Double.compare(0.5, 0.5) != 0) {
            return false;
         } else {
            return Double.compare(131072.0, 131072.0) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Folds the fixed settings and the hedging flag in toString order, using the times-31 step;
      // 65536 is added after the final multiply. Instances with equal hedging therefore hash
      // alike, consistent with equals.
      int c = ((((((((((((((((((((((((((((((((((((((((((Integer.hashCode(3) * 31 + Integer.hashCode(5)) * 31) + Long.hashCode(300L)) * 31) + Long.hashCode(1000L)) * 31) + Long.hashCode(2097152L)) * 31) + Long.hashCode(1500L)) * 31) + Double.hashCode(2.0)) * 31) + Integer.hashCode(2)) * 31) + Boolean.hashCode(this.hedging)) * 31) + Integer.hashCode(3)) * 31) + Long.hashCode(3000L)) * 31) + Long.hashCode(2000L)) * 31) + Long.hashCode(1000L)) * 31) + Double.hashCode(3.0)) * 31) + Long.hashCode(2500L)) * 31) + Long.hashCode(1000L)) * 31) + Double.hashCode(0.5)) * 31) + Long.hashCode(1000L)) * 31) + Double.hashCode(0.5)) * 31) + Double.hashCode(131072.0)) * 31) + Long.hashCode(2000L)) * 31) + Long.hashCode(500L)) * 31);
      return Long.hashCode(65536L) + c;
   }

   @Override
   public final String toString() {
      // The literals here mirror those in hashCode, so a changed setting must be edited in both
      // places or text and hash will disagree.
      StringBuilder sb = new StringBuilder("SegmentScheduling(window=3, slowHostWindow=5, fastFirstByteMs=300, slowFirstByteMs=1000, largeSegmentBytes=2097152, hedgeMinDelayMs=1500, hedgeMedianFactor=2.0, maxHedges=2, hedging=");
      return Helpers.appendBoolString(sb, this.hedging, ", hedgeMinSamples=3, starvedHedgeMaxDelayMs=3000, starvedHedgeDefaultDelayMs=2000, throughputWindowMinMs=1000, throughputWindowRttFactor=3.0, throughputWindowMaxMs=2500, throughputTrailingMs=1000, remainderTargetFraction=0.5, remainderMinTargetMs=1000, remainderHostRatio=0.5, remainderNoHistoryCap=131072.0, remainderGiveUpMs=2000, throughputRecheckMs=500, throughputSampleMinBytes=65536)");
   }
}
