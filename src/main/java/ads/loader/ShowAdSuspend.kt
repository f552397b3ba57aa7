package ads.loader

import android.content.Context

/** Runs the SDK initialisation of [initializer]'s installer with [context] (called on the main thread). */
internal suspend fun showAdSuspend(initializer: AdSdkInitializer, context: Context) {
    initializer.installer.initSdk(context)
}
