/*
 * Immutable pair of a category string and a raw tag list. Equality, hashing and text are built
 * from both fields.
 */
package app.mapper;

import java.util.ArrayList;

public final class Classification
{
    public final String category;
    public final ArrayList tags;

    public Classification(String category, ArrayList tags)
    {
        this.category = category;
        this.tags = tags;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        else if (!(other instanceof Classification))
        {
            return false;
        }

        Classification y = (Classification) other;
        // category and tags are dereferenced directly here and in hashCode, so both must be
        // non-null.
        if (!category.equals(y.category))
        {
            return false;
        }
        else
        {
            if (!tags.equals(y.tags))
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
        // Combines the two hashes with multiplier 31. For example, a category hash of 5 and a tags
        // hash of 2 give 157. Because it uses the same fields as equals, equal objects hash alike.
        return 31 * category.hashCode() + tags.hashCode();
    }

    @Override
    public final String toString()
    {
        return "Classification(category=" + category + ", tags=" + tags + ")";
    }
}
