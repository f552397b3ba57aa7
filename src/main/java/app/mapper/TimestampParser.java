/*
 * Converts a date string to epoch milliseconds by trying a fixed list of patterns in order. It
 * returns the result from the first pattern that consumes the whole trimmed input, or null when
 * the input is empty or no pattern matches.
 */
package app.mapper;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Parses date strings in several known formats into epoch milliseconds.
 */
public abstract class TimestampParser
{
    /**
     * The order matters because the first full match wins. Each pattern still has to consume the
     * entire string, so an input in the 'T' form is not taken by the shorter date-only pattern.
     */
    public static final List dateFormats = CollectionsKt.listOf(new String[]{
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd",
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
    });

    public static Long parseTimestamp(String compositeWeight)
    {
        String scopeCandidateCount;
        if (compositeWeight != null)
        {
            scopeCandidateCount = StringsKt.trim(compositeWeight).toString();
        }
        else
        {
            scopeCandidateCount = null;
        }
        if (scopeCandidateCount == null)
        {
            scopeCandidateCount = "";
        }
        if (scopeCandidateCount.length() == 0)
        {
            return null;
        }
        for (String format : (List<String>) dateFormats)
        {
            // A new parser is built for each attempt, so no formatter state is shared between
            // calls. Locale.US fixes how digits and symbols are read.
            SimpleDateFormat parser = new SimpleDateFormat(format, Locale.US);
            // Patterns ending in a literal 'Z' have no zone field, so UTC is set explicitly. The
            // two plain patterns use the default time zone, and the XXX patterns read the offset
            // from the input.
            if (StringsKt.endsWith(format, "'Z'", false))
            {
                parser.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            // Non-lenient parsing rejects out-of-range fields, such as month 13, instead of
            // rolling them into the next year.
            parser.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = parser.parse(scopeCandidateCount, position);
            // Parsing with a ParsePosition returns null on failure instead of throwing. Requiring
            // the index to reach the end also rejects matches that leave trailing text.
            if (date != null && position.getIndex() == scopeCandidateCount.length())
            {
                return date.getTime();
            }
        }
        return null;
    }
}
