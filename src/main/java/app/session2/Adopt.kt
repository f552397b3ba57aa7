package app.session2

/**
 * Data-class equality here depends on how OpenedDomainFile defines equals.
 */
internal data class Adopt(val file: OpenedDomainFile) : BannerPreviewHost
