package app.player.kernel

/** Whether a kernel can be used, and if not, why. */
enum class KernelStatus {
    AVAILABLE,
    SDK_MISSING,
    LICENSE_MISSING,
    ARCH_MISMATCH,
}
