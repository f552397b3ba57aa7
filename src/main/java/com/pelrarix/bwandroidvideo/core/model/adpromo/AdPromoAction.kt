package com.pelrarix.bwandroidvideo.core.model.adpromo

/**
 * What tapping a promo does, keyed by its wire value.
 */
enum class AdPromoAction(val wire: String) {
  REWARD("reward"),

  APP_PAGE("app_page"),

  WEB_INNER("web_inner"),

  WEB_OUTER("web_outer"),

  ;

  companion object {
    /** Matches the trimmed, lower-cased wire value; null when nothing matches. */
    fun fromWire(raw: String?): AdPromoAction? {
      // Trimming and lower-casing let " Reward " still match REWARD; a null raw matches nothing.
      val w = raw?.trim()?.lowercase().orEmpty()
      return entries.firstOrNull { it.wire == w }
    }
  }
}
