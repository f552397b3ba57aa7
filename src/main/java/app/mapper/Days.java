/*
 * Value type for an elapsed span counted in days, one of the TimeAgoText variants, identified only
 * by its integer count.
 */
package app.mapper;

import app.common.helpers.Helpers;

public final class Days implements TimeAgoText
{
    public final int value;

    public Days(int value)
    {
        this.value = value;
    }

    /**
     * Equality needs the same class and value, so Days(1) never equals Hours(24) or another
     * TimeAgoText.
     */
    @Override
    public final boolean equals(Object other)
    {
        boolean y;
        if (this == other)
        {
            y = true;
            return y;
        }
        else if (!(other instanceof Days))
        {
            return false;
        }
        else
        {
            if (this.value != ((Days) other).value)
            {
                return false;
            }
            else
            {
                return true;
            }
        }
    }

    @Override
    public final int hashCode()
    {
        // The hash comes from value alone, so two Days with the same count hash alike, as equals
        // requires.
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString()
    {
        // For value 3 the text is "Days(value=" followed by 3 and ")".
        return Helpers.appendIntString(new StringBuilder("Days(value="), this.value, ")");
    }
}
