package ads.loader

/**
 * The ad SDK side that AdPresenter and DravoVexChecker are given; the one implementation is
 * ads2.SplashAdLoader, and callers cast to it for every use.
 */
interface AdProvider
