package app.playauth

/** Which side supplied the APK certificate digest: the native library, the package manager, or neither. */
enum class CertSource { NATIVE, JAVA, NONE }
