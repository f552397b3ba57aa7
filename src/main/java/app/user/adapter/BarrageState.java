package app.user.adapter;

import app.common.helpers.Helpers;

public final class BarrageState {
    public final boolean isSelf;
    public final int barrageCount;
    public final boolean listEmpty;

    /**
     * Argument order is count, isSelf, listEmpty; the two booleans can be swapped without a
     * compile error.
     */
    public BarrageState(int i, boolean z, boolean z2) {
        this.barrageCount = i;
        this.isSelf = z;
        this.listEmpty = z2;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BarrageState)) return false;
        BarrageState other = (BarrageState) o;
        return barrageCount == other.barrageCount && isSelf == other.isSelf && listEmpty == other.listEmpty;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal states hash equally.
        return Boolean.hashCode(listEmpty) + (Integer.hashCode(barrageCount) * 31 + Boolean.hashCode(isSelf)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("State(barrageCount=");
        sb.append(barrageCount);
        sb.append(", isSelf=");
        sb.append(isSelf);
        sb.append(", listEmpty=");
        return Helpers.appendBoolString(sb, listEmpty, ")");
    }
}
