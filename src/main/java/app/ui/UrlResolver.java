/*
 * Turns a raw URL string into an absolute one by putting the service origin in front of it,
 * returning "" for null or blank input.
 */
package app.ui;

import app.session2.OriginHolder;
import kotlin.text.StringsKt;
import app.text.StringUtils;

public final class UrlResolver {
    public static final UrlResolver INSTANCE = new UrlResolver();

    // Resolve a possibly-relative URL against the service origin. Absolute
    // (http/https) inputs are returned untouched. Null/blank input yields "".
    public static String resolveUrlOrEmpty(String rawUrl) {
        String trimmed = rawUrl != null ? StringUtils.trim(rawUrl).toString() : null;
        if (trimmed != null) {
            rawUrl = trimmed;
        } else {
            rawUrl = "";
        }
        if (rawUrl.length() == 0) {
            return "";
        }

        if (StringsKt.startsWith(rawUrl, "http://", false)
                || StringsKt.startsWith(rawUrl, "https://", false)) {
            return rawUrl;
        }

        String origin = OriginHolder.origin;
        if (origin == null) {
            origin = "http://service-origin-unavailable.invalid";
        }
        // No slash is inserted, so "img/a.png" yields origin + "img/a.png". A relative input gets
        // a separator only if it already starts with one, unlike in
        // OptionalUrlResolver.resolveUrl.
        return origin.concat(rawUrl);
    }
}
