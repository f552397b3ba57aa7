package app.banner.preview

/** The view that plays a banner's preview clip, as the preview controller holds it. */
interface PlayerHost
