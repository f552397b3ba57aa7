package consent.di

/** The consent service the ad SDK set-up waits on before it loads ads. */
interface ConsentFeature
