/*
 * Three parenthesization modes, each held as two flags. NO_ARGUMENTS sets neither flag,
 * UNLESS_EMPTY sets only parenthesizeWhenNotEmpty, and ALWAYS_PARENTHESIZED sets both.
 */
package app.format;

public enum ArgumentParentheses {
    NO_ARGUMENTS(false),
    UNLESS_EMPTY(true),
    ALWAYS_PARENTHESIZED(true, true);

    public final boolean forceParentheses;
    public final boolean parenthesizeWhenNotEmpty;

    ArgumentParentheses(boolean parenthesizeWhenNotEmpty) {
        this(parenthesizeWhenNotEmpty, false);
    }

    ArgumentParentheses(boolean parenthesizeWhenNotEmpty, boolean forceParentheses) {
        this.parenthesizeWhenNotEmpty = parenthesizeWhenNotEmpty;
        this.forceParentheses = forceParentheses;
    }
}
