package ads.loader

/**
 * What ColdStartInterstitialTrigger is given to show the cold-start interstitial; AdPresenter is
 * the implementation, and the trigger casts to it for the call.
 */
interface InterstitialPresenter
