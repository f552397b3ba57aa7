package com.pelrarix.bwandroidvideo.core.model.app

/**
 * How often a notice popup shows. An unknown or missing raw value maps to [ONCE].
 */
enum class NoticeFrequency(val raw: Int) {
  ONCE(1),
  DAILY(2),
  ALWAYS(3),

  ;

  companion object {
    /**
     * A null raw equals no entry's raw, so it also yields ONCE.
     */
    fun from(raw: Int?): NoticeFrequency = entries.firstOrNull { it.raw == raw } ?: ONCE
  }
}
