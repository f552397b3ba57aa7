package ads.loader

/** Tells whether a reward ad placement can be offered now. */
interface TaskRewardProvider {
    suspend fun evaluate(placement: AdPlacement): Boolean
}
