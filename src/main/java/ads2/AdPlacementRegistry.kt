package ads2

import javax.inject.Inject

/** Registry of ad placements. The singleton component builds it (binding 166); nothing injects it. */
class AdPlacementRegistry @Inject constructor()
