package app.review.ui2

/**
 * What the reply list and its row listeners hold: [ServiceWrapper] implements it over the review
 * detail sheet whose presenter takes replies, retries and reports.
 */
interface BannerTouchHelper
