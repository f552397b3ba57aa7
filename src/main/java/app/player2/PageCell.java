/*
 * Value for one cell of an episode page: a zero-based index, the number shown (index + 1 when
 * built by PagingKt.cellsForPage) and whether it is the current position.
 */
package app.player2;

public final class PageCell {

   public final int index;
   public final int number;
   public final boolean isCurrent;

   public PageCell(int index, int number, boolean isCurrent) {
      this.index = index;
      this.number = number;
      this.isCurrent = isCurrent;
   }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PageCell)) {
            return false;
        } else {
            PageCell o = (PageCell) other;

            if (this.index != o.index) {
                return false;
            } else if (this.number != o.number) {
                return false;
            } else {
                return this.isCurrent == o.isCurrent;
            }
        }
    }

    public int hashCode() {
      // The hash is 31 * (31 * index + number) + Boolean.hashCode(isCurrent). Boolean.hashCode
      // gives 1231 for true and 1237 for false, so (0, 1, true) hashes to 31 + 1231 = 1262.
      var hash = 31 * Integer.hashCode(this.index);
      var  hash2 = hash + Integer.hashCode(this.number);
      hash2 = 31 * hash2;
      hash2 += Boolean.hashCode(this.isCurrent);
      return hash2;
   }

    public String toString() {
      return "Cell(index="
       + this.index
       + ", number="
       + this.number
       + ", isCurrent="
       + this.isCurrent
       + ")";
   }
}
