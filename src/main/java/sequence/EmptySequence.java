/*
 * Shared empty sequence: iteration yields nothing, and drop or take of any count returns the same
 * INSTANCE.
 */
package sequence;

import kotlin.sequences.Sequence;

import java.util.Collections;
import java.util.Iterator;

public final class EmptySequence implements Sequence, SequenceOps {
   public static final EmptySequence INSTANCE = new EmptySequence();

   @Override
   public final Iterator iterator() {
      return Collections.emptyIterator();
   }

   @Override
   public final Sequence drop(int n) {
      return INSTANCE;
   }

   @Override
   public final Sequence take(int n) {
      return INSTANCE;
   }
}
