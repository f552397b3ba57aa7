package app.player.ui

/** Where a player is shown: in the short-video feed, or on a detail page. */
enum class PlayerSurface { FEED, DETAIL }
