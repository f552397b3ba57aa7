/*
 * Iterator that applies the owning MappingSequence's transform to each element of that sequence's
 * source as it is read, and rejects removal.
 */
package sequence;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class MappingIterator implements Iterator, KMappedMarker {
   public final MappingSequence sourceSeq;
   public final Iterator inner;

   public MappingIterator(MappingSequence sourceSeq) {
      this.sourceSeq = sourceSeq;
      // The source iterator is obtained once, at construction.
      this.inner = sourceSeq.source.iterator();
   }

   @Override
   public final boolean hasNext() {
      return this.inner.hasNext();
   }

   @Override
   public final Object next() {
      // The transform runs on every call, once per element, with no caching.
      return this.sourceSeq.transform.invoke(this.inner.next());
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
