package files

/**
 * Why a cached preview file was given up: [FAILED] blacklists its remote URL at once, [STALLED]
 * keeps the current index and waits for the next result.
 */
enum class CacheTrigger { FAILED, STALLED }
