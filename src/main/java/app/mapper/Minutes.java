package app.mapper;

import app.common.helpers.Helpers;

/**
 * Value type for an elapsed span in minutes, a TimeAgoText variant whose equality and hash depend
 * only on its integer count.
 */
public final class Minutes implements TimeAgoText
{
    public final int value;

    public Minutes(int value)
    {
        this.value = value;
    }
    /**
     * True for the same instance or another Minutes with the same value. A Days or Hours with the
     * same count never matches.
     */
    @Override
    public final boolean equals(Object other)
    {
        boolean y;
        if (this == other)
        {
            y = true;
        }
        else if (!(other instanceof Minutes))
        {
            y = false;
        }
        else
        {
            if (this.value != ((Minutes) other).value)
            {
                y = false;
            }
            else
            {
                y = true;
            }
        }
        return y;
    }
    @Override
    public final int hashCode()
    {
        return Integer.hashCode(this.value);
    }
    @Override
    public final String toString()
    {
        // For value 10 the text is "Minutes(value=" followed by 10 and ")".
        return Helpers.appendIntString(new StringBuilder("Minutes(value="), this.value, ")");
    }
}
