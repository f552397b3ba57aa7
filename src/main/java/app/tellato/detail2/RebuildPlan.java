/*
 * Value triple of items, current index and a rebuilt flag, equal only when all three match. Like
 * IndexedPlan, it prints with a "Plan(" prefix.
 */
package app.tellato.detail2;

import app.common.helpers.Helpers;

import java.util.List;

public final class RebuildPlan
{
    public final List items;
    public final int currentIndex;
    public final boolean rebuilt;


    public RebuildPlan(List items, int currentIndex, boolean rebuilt)
    {
        this.items = items;
        this.currentIndex = currentIndex;
        this.rebuilt = rebuilt;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (this == other) {
            return true;
        } else if (!(other instanceof RebuildPlan)) {
            return false;
        } else {
            RebuildPlan plan = (RebuildPlan)other;
            // Items are compared with List.equals, so both element order and each element's own
            // equals matter.
            if (!this.items.equals(plan.items)) {
                return false;
            } else if (this.currentIndex != plan.currentIndex) {
                return false;
            } else {
                return this.rebuilt == plan.rebuilt;
            }
        }
    }

    @Override
    public final int hashCode()
    {
        int hash = this.items.hashCode();
        // Fields are folded with 31. For an items hash of 1, index 2 and rebuilt true: ((1*31) +
        // 2)*31 = 1023, and adding Boolean.hashCode(true), which is 1231, gives 2254.
        hash = ((hash * 31) + Integer.hashCode(this.currentIndex)) * 31;
        return hash + Boolean.hashCode(this.rebuilt);
    }

    @Override
    public final String toString()
    {
        StringBuilder builder = new StringBuilder();
        return Helpers.INSTANCE.appendBoolString(
                builder.append("Plan(items=").append(this.items)
                        .append(", currentIndex=").append(this.currentIndex).append(", rebuilt=")
                , this.rebuilt, ")");
    }
}
