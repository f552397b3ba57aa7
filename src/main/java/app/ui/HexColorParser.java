package app.ui;

import kotlin.text.Regex;
import app.text.StringUtils;

// Validates and normalizes an incoming hex color string.
public abstract class HexColorParser {

    public static final Regex HEX_COLOR_PATTERN = new Regex("^#[0-9a-fA-F]{6}$");

    // Returns the trimmed input when it is a well-formed #RRGGBB color,
    // otherwise null.
    public static String parseHexColor(String input) {
        // Returns null for null input, for "#FFF", and for "#RRGGBBAA"; exactly six hex digits are
        // required.
        String result = null;
        if (input != null) {
            String trimmed = StringUtils.trim(input).toString();
            if (trimmed != null && HEX_COLOR_PATTERN.matches(trimmed)) {
                // Surrounding whitespace is dropped, so " #1A2b3C " yields "#1A2b3C".
                result = trimmed;
            }
        }
        return result;
    }
}
