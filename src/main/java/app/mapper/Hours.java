package app.mapper;

import app.common.helpers.Helpers;

/**
 * Value type for an elapsed span in hours, one TimeAgoText variant, compared and hashed only by
 * its integer count.
 */
public final class Hours implements TimeAgoText
{
    public final int value;
    public Hours(int value)
    {
        this.value = value;
    }
    /**
     * Equal only to another Hours with the same value. Other TimeAgoText types with an equal span
     * never match.
     */
    @Override
    public final boolean equals(Object other)
    {
        boolean var2;
        if (this == other)
        {
            var2 = true;
        }
        else if (!(other instanceof Hours))
        {
            var2 = false;
        }
        else
        {
            if (this.value != ((Hours) other).value)
            {
                var2 = false;
            }
            else
            {
                var2 = true;
            }
        }
        return var2;
    }
    @Override
    public final int hashCode()
    {
        // Equal counts give equal hashes, which keeps hashing consistent with equals.
        return Integer.hashCode(this.value);
    }
    @Override
    public final String toString()
    {
        // For value 5 the text is "Hours(value=" followed by 5 and ")".
        return Helpers.appendIntString(new StringBuilder("Hours(value="), this.value, ")");
    }
}
