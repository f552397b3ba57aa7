package adflow

/** The name the Hilt component gives the ad SDK side: ads2.SplashAdLoader, the one ads.loader.AdProvider. */
typealias DravoVexProvider = ads2.SplashAdLoader
