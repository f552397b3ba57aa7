/*
 * Sequence that offers drop and take as its own methods.
 */
package sequence;

import kotlin.sequences.Sequence;

public interface SequenceOps extends Sequence {
   Sequence drop(int count);

   Sequence take(int count);
}
