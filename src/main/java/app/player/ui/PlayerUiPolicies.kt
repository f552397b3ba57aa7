package app.player.ui

/** What the player chrome offers on one [PlayerSurface]. */
class PlayerUiPolicies(val pipEnabled: Boolean) {
    companion object {
        private val feed = PlayerUiPolicies(pipEnabled = false)
        private val detail = PlayerUiPolicies(pipEnabled = true)

        /** Picture-in-picture is offered on detail pages; the feed plays inside the tab host. */
        @JvmStatic
        fun forSurface(surface: PlayerSurface): PlayerUiPolicies = when (surface) {
            PlayerSurface.FEED -> feed
            PlayerSurface.DETAIL -> detail
        }
    }
}
