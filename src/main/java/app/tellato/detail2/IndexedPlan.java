/*
 * Value pair of an item list and a current index. Equality and hash use both fields, so equal
 * plans compare equal and can serve as keys.
 */
package app.tellato.detail2;

import app.common.helpers.Helpers;

import java.util.ArrayList;

public final class IndexedPlan
{
    public final ArrayList items;
    public final int currentIndex;


    public IndexedPlan(ArrayList items, int currentIndex)
    {
        this.items = items;
        this.currentIndex = currentIndex;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (this == other) {
            return true;
        } else if (!(other instanceof IndexedPlan)) {
            return false;
        } else {
            IndexedPlan plan = (IndexedPlan)other;
            if (!this.items.equals(plan.items)) {
                return false;
            } else {
                return this.currentIndex == plan.currentIndex;
            }
        }
    }

    @Override
    public final int hashCode()
    {
        // Combines with a multiplier of 31: a list hashing to 2 with index 5 gives 2*31 + 5 = 67.
        return this.items.hashCode() * 31 + Integer.hashCode(this.currentIndex);
    }

    @Override
    public final String toString()
    {
        StringBuilder builder = new StringBuilder();
        // Prints with the same "Plan(" prefix as RebuildPlan, so the text alone does not tell the
        // two classes apart.
        return Helpers.INSTANCE.appendIntString(builder.append("Plan(items=").append(this.items)
                .append(", currentIndex="), this.currentIndex, ")");
    }
}
