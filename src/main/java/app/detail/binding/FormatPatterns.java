/*
 * Shared regex that matches positional string placeholders such as %1$s and captures their digits.
 */
package app.detail.binding;

import kotlin.text.Regex;

public abstract class FormatPatterns {
    public static final Regex PLACEHOLDER_PATTERN = new Regex("%(\\d+)\\$s");
}
