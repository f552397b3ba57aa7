package app.player2;

import M9.E_2;
import M9.w_2;
import M9.y_2;

import java.util.ArrayList;
import java.util.List;

public final class PagingKt {

   /**
    * Out-of-range pages yield an empty list. isCurrent marks the cell whose index equals position.
    */
   public static final List cellsForPage(int total, int page, int position) {
      ea.d range = (ea.f) w_2.R0(page, pageRanges(total));
      List cells;
      if (range == null) {
         cells = E_2.b;
      } else {
         ArrayList list = new ArrayList<>(y_2.q0(range, 10));
         ea.e_2 iterator = range.iterator();
         while (iterator.d) {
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
         // The predecrement turns the page count into the last page index. For example, position
         // 100 with total 65 gives 2.
         page = candidate > --size ? size : candidate;
      }
      return page;
   }

   /**
    * Non-positive totals give no pages.
    */
   public static final List pageRanges(int total) {
      if (total > 0) {
         ea.d steps = com.bumptech.glide.d.U(com.bumptech.glide.d.c0(0, total), 30);
         ArrayList list = new ArrayList<>(y_2.q0(steps, 10));
         ea.e_2 iterator = steps.iterator();

         while (iterator.d) {
             int start = iterator.nextInt();
             // Ranges are end-inclusive and the last one is cut at total. For example, start 60
             // with total 65 gives 60..64.
             list.add(new ea.f(start, Math.min(start + 30, total) - 1, 1));
         }

         return list;
      } else {
         return E_2.b;
      }
   }
}
