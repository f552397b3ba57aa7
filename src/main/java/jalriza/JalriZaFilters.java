/*
 * Holds the available area and year filter options as two lists. Equality and hashing follow list
 * contents, so two filter sets with the same elements in the same order are equal. A null list
 * makes equals and hashCode throw.
 */
package jalriza;

import java.util.ArrayList;

public final class JalriZaFilters {
    public final ArrayList areas;
    public final ArrayList years;

    public JalriZaFilters(ArrayList areas, ArrayList years) {
        this.areas = areas;
        this.years = years;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof JalriZaFilters)) {
            return false;
        }
        JalriZaFilters jalriZaFilters = (JalriZaFilters) object;
        if (!this.areas.equals(jalriZaFilters.areas)) {
            return false;
        }
        if (!this.years.equals(jalriZaFilters.years)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the areas hash times 31 with the years hash, consistent with equals.
        return this.years.hashCode() + (this.areas.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("JalriZaFilters(areas=");
        sb.append(this.areas);
        sb.append(", years=");
        sb.append(this.years);
        sb.append(")");
        return sb.toString();
    }
}
