package app.promo

/**
 * The page state when no promo is coupled to the page: with nothing revealed, it is enabled,
 * loaded and ready, as DetailPromoController answers while its reveal is not active.
 */
class NoPromoState : PageStateQuery {
    override fun isEnabled(): Boolean = true

    override fun isLoading(): Boolean = true

    override fun isReady(): Boolean = true
}
