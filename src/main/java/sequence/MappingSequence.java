package sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * The items of source, each passed through transform as it is reached; MappingIterator does the
 * walking.
 */
public final class MappingSequence implements Sequence {
   public final Sequence source;
   public final Function1 transform;

   public MappingSequence(Sequence source, Function1 transform) {
      this.source = source;
      this.transform = transform;
   }

   @Override
   public final Iterator iterator() {
      return new MappingIterator(this);
   }
}
