package contract

/**
 * The signed-in user's ad policy as the ad slots read it: the slot positions to hide.
 */
interface PaymentRepository {
    /** The current (possibly stale) set of hidden positions. */
    suspend fun getHiddenPositionsCached(): Set<String>
}
