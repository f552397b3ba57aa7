package app.platform

/**
 * The Android SDK level, read once by reflection; null when not running on Android.
 */
object SdkVersionHolder {
    @JvmField
    val sdkVersion: Int? = try {
        Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
    } catch (e: Throwable) {
        null
    }
}
