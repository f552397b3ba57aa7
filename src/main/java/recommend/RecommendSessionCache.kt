package recommend

import javax.inject.Inject

/** Recommendations kept for the process session. The singleton component builds it (binding 150) for [RecommendRepository]. */
class RecommendSessionCache @Inject constructor()
