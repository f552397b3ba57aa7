/*
 * Slice of a source sequence from startIndex up to but not including endIndex, checked
 * non-negative and ordered at construction. Iteration drops the start, then takes the width. drop
 * and take return a narrower slice of the same source instead of nesting.
 */
package sequence;

import app.common.helpers.Helpers;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class SubSequence implements Sequence, SequenceOps {
   public final Sequence source;
   public final int startIndex;
   public final int endIndex;

   public SubSequence(Sequence source, int startIndex, int endIndex) {
      this.source = source;
      this.startIndex = startIndex;
      this.endIndex = endIndex;
      if (this.startIndex < 0) {
         String s = "startIndex should be non-negative, but is ";
         int i = this.startIndex;
         throw new IllegalArgumentException(Helpers.concatWithInt(s, i).toString());
      } else if (this.endIndex < 0) {
         String s = "endIndex should be non-negative, but is ";
         int i = this.endIndex;
         throw new IllegalArgumentException(Helpers.concatWithInt(s, i).toString());
      } else if (this.endIndex < this.startIndex) {
         String s = "endIndex should be not less than startIndex, but was ";
         int start = this.startIndex;
         int end = this.endIndex;
         throw new IllegalArgumentException((s + end + " < " + start));
      }
   }

   @Override
   public Iterator iterator() {
      // Start 2 and end 5 yield source positions 2, 3 and 4; a shorter source simply ends early.
      return SequencesKt.take(SequencesKt.drop(this.source, this.startIndex), this.endIndex - this.startIndex).iterator();
   }

   @Override
   public Sequence drop(int n) {
      int end = this.endIndex;
      int start = this.startIndex;
      // drop(1) on 2..5 gives 3..5, and dropping the full width of 3 or more gives the empty
      // sequence.
      return n >= end - start ? EmptySequence.INSTANCE : new SubSequence(this.source, start + n, end);
   }

   @Override
   public Sequence take(int n) {
      int end = this.endIndex;
      int start = this.startIndex;
      // take(2) on 2..5 gives 2..4, and taking the width or more returns this slice unchanged.
      return n >= end - start ? this : new SubSequence(this.source, start, start + n);
   }
}
