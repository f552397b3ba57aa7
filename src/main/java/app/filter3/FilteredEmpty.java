/*
 * Immutable value type for an empty result that carries a filtered flag. equals, hashCode and
 * toString depend only on that flag, so any two instances with the same flag are interchangeable.
 */
package app.filter3;

public final class FilteredEmpty implements ConfigLoadContinuation {
    public final boolean filtered;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilteredEmpty)) {
            return false;
        }
        return this.filtered == ((FilteredEmpty) obj).filtered;
    }

    public int hashCode() {
        return Boolean.hashCode(this.filtered);
    }

    public String toString() {
        return "Empty(filtered=" + this.filtered + ')';
    }

    public FilteredEmpty(boolean z) {
        this.filtered = z;
    }
}
