/*
 * Splits total items into pages of 30 consecutive indices, then maps positions to pages and pages
 * to cells. Both of the other functions rely on pageRanges.
 */
package app.player2;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.List;

public final class PagingKt {

   /**
    * Returns an empty list when page is outside the ranges, which includes every page when total
    * is 0 or less. Only the cell whose index equals position is flagged current.
    */
   public static final List<PageCell> cellsForPage(int total, int page, int position) {
      IntProgression range = (IntRange) CollectionsKt.getOrNull(pageRanges(total), page);
      List<PageCell> cells;
      if (range == null) {
         cells = CollectionsKt.emptyList();
      } else {
         ArrayList<PageCell> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
         kotlin.collections.IntIterator iterator = range.iterator();
         while (iterator.hasNext()) {
            int index = iterator.nextInt();
            list.add(new PageCell(index, index + 1, index == position));
         }
         cells = list;
      }

      return cells;
   }

   public static final int pageForPosition(int position, int total) {
      int size = pageRanges(total).size();
      int page = 0;
      if (size != 0) {
         // 30 episodes per page, clamped to the last page
         int candidate = (position < 0 ? 0 : position) / 30;
         // Example: total 65 gives three ranges, so position 70 yields 70 / 30 = 2, and position
         // 95 yields 3, which is clamped to 2. Negative positions map to page 0, and total 0 gives
         // page 0.
         page = candidate > --size ? size : candidate;
      }
      return page;
   }

   public static final List<IntRange> pageRanges(int total) {
      if (total > 0) {
         IntProgression steps = RangesKt.step(RangesKt.until(0, total), 30);
         ArrayList<IntRange> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(steps, 10));
         kotlin.collections.IntIterator iterator = steps.iterator();

         while (iterator.hasNext()) {
             int start = iterator.nextInt();
             // Ranges are inclusive: total 65 gives 0..29, 30..59 and 60..64, with the last one
             // short.
             list.add(new IntRange(start, Math.min(start + 30, total) - 1));
         }

         return list;
      } else {
         return CollectionsKt.emptyList();
      }
   }
}
