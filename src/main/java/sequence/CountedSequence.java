/*
 * Sequence that either skips (kind 0) or keeps (any other kind) the first count elements of a
 * source, and rejects a negative count. drop and take fold a further step into one CountedSequence
 * or SubSequence over the original source instead of stacking wrappers. They fall back to wrapping
 * this sequence when the combined count overflows int.
 */
package sequence;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import java.util.Iterator;

public final class CountedSequence implements Sequence, SequenceOps {
   public final int kind;
   public final Sequence source;
   public final int count;

   public CountedSequence(Sequence source, int count, int kind) {
      this.kind = kind;
      // Both branches do the same work, so kind matters only in iterator, drop and take.
      switch (kind) {
         case 1:
            this.source = source;
            this.count = count;
            if (this.count < 0) {
               String s = "count must be non-negative, but was ";
               int i = this.count;
               throw new IllegalArgumentException((s + i + '.'));
            } else {
               return;
            }
         default:
            this.source = source;
            this.count = count;
            if (this.count < 0) {
               String s = "count must be non-negative, but was ";
               int i = this.count;
               throw new IllegalArgumentException((s + i + '.'));
            } else {
               return;
            }
      }
   }

   @Override
   public Iterator iterator() {
      switch (this.kind) {
         case 0:
            return SequencesKt.drop(this.source, this.count).iterator();
         default:
            return SequencesKt.take(this.source, this.count).iterator();
      }
   }

   @Override
   public Sequence drop(int n) {
      switch (this.kind) {
         case 0: {
            int i = this.count + n;
            // A skip of 5 then drop(3) becomes a skip of 8 on the source; if 5 + n wraps below
            // zero, this sequence is wrapped with n instead.
            return i < 0 ? new CountedSequence(this, n, 0) : new CountedSequence(this.source, i, 0);
         }
         default: {
            int i = this.count;
            // A take of 10 then drop(3) becomes source elements 3 up to 10, and dropping 10 or
            // more leaves the empty sequence.
            return n >= i ? EmptySequence.INSTANCE : new SubSequence(this.source, n, i);
         }
      }
   }

   @Override
   public Sequence take(int n) {
      switch (this.kind) {
         case 0: {
            int i = this.count;
            int end = i + n;
            // A skip of 4 then take(3) becomes the source slice 4 up to 7; overflow of the end
            // falls back to wrapping.
            return end < 0 ? new CountedSequence(this, n, 1) : new SubSequence(this.source, i, end);
         }
         default:
            // Taking at least as many as are already kept changes nothing, so this is returned.
            return n >= this.count ? this : new CountedSequence(this.source, n, 1);
      }
   }
}
