package crypto

/**
 * Stand-in: the XOR key that [app.player.kernel.KernelAvailability] decodes its licence string with
 * is not in this source, and none is made here. [KEY] is empty, so the licence check can never pass:
 * decoding fails (index out of range) before any licence key exists.
 */
object XorKeys {
    @JvmField
    val KEY: ByteArray = ByteArray(0)
}
