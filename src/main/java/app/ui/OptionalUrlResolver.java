/*
 * Turns a raw URL string into an absolute one. It returns null for null or blank input and puts
 * the service origin in front of anything without an http or https scheme.
 */
package app.ui;

import app.common.helpers.Helpers;
import app.session2.OriginHolder;
import kotlin.text.StringsKt;
import app.text.StringUtils;

public final class OptionalUrlResolver {
    public static final OptionalUrlResolver INSTANCE = new OptionalUrlResolver();

    // Returns null when rawUrl is null or blank; otherwise resolves a
    // possibly-relative URL against the service origin.
    public static String resolveUrl(String rawUrl) {
        String trimmed = rawUrl != null ? StringUtils.trim(rawUrl).toString() : null;
        String url = trimmed != null ? trimmed : "";
        if (url.length() == 0) {
            return null;
        }

        String base = "";
        if (!StringsKt.startsWith(url, "http://", false)
                && !StringsKt.startsWith(url, "https://", false)) {
            char first = '/';
            // A slash is inserted only when one is missing: "img/a.png" becomes origin +
            // "/img/a.png", while "/img/a.png" is appended as it is.
            if (!StringsKt.startsWith(url, "/", false)) {
                base = String.valueOf(first);
            }
            String resolvedBase = OriginHolder.origin;
            if (resolvedBase == null) {
                // Used when no origin has been recorded, so callers still get an absolute URL
                // string.
                resolvedBase = "http://service-origin-unavailable.invalid";
            }
            return Helpers.concatStrings3(resolvedBase, base, url);
        }
        return url;
    }
}
