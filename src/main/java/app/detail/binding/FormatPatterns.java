package app.detail.binding;

import text.RegexPattern;

public abstract class FormatPatterns {
    /**
     * Matches positional placeholders such as %2$s and captures the index, e.g. 2.
     */
    public static final RegexPattern PLACEHOLDER_PATTERN = new RegexPattern("%(\\d+)\\$s");
}
