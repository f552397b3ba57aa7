package app.ui

/**
 * An asset URL as the screens show it: null for null or blank input, otherwise the URL resolved
 * against the service origin when it is relative (see [OptionalUrlResolver.resolveUrl]).
 */
fun String?.toOptionalAssetUrl(): String? = OptionalUrlResolver.resolveUrl(this)
