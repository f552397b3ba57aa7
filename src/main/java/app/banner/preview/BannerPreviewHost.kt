package app.banner.preview

/** The banner preview controller under the name the home banner uses. */
internal typealias BannerPreviewHost = BannerPreviewController
