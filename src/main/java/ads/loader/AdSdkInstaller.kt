package ads.loader

import android.content.Context

/** Sets up the ad SDK once per process; [AdSdkInitializer] starts it and asks whether it is up. */
interface AdSdkInstaller {
    /** True once the SDK reports it has finished initialising. */
    val initialized: Boolean

    /** Initialises the SDK with [context]. */
    fun initSdk(context: Context)
}
