package app.tellato.detail2

object TellaToPlans {
    /**
     * Feed layout: a series card, no title row or bottom bar, and seek drag plus fast-forward.
     */
    val feedPlan = TellaToChromePlan(
        showSeriesCard = true,
        showDetailTitleRow = false,
        actionOrder = listOf(TellaToAction.LIKE, TellaToAction.COMMENT, TellaToAction.SOURCE, TellaToAction.FOLLOW),
        showCollectCount = false,
        showDetailBottomBar = false,
        supportsSeekDrag = true,
        showPipButton = false,
        allowFastForward = true,
        keepPlayerContinuous = false,
    )
    /**
     * Every field set in feedPlan is overridden here, so changes to feedPlan only reach
     * compactPlan for fields not listed.
     */
    val compactPlan = feedPlan.copy(
        showSeriesCard = false,
        showDetailTitleRow = true,
        actionOrder = listOf(TellaToAction.FOLLOW, TellaToAction.COMMENT, TellaToAction.LIKE, TellaToAction.SOURCE),
        showCollectCount = true,
        showDetailBottomBar = true,
        supportsSeekDrag = false,
        showPipButton = true,
        allowFastForward = false,
        keepPlayerContinuous = true,
    )

    /**
     * Exhaustive, so a new PlanType must be given a plan.
     */
    fun forMode(mode: PlanType): TellaToChromePlan = when (mode) {
        PlanType.FEED -> feedPlan
        PlanType.DETAIL -> compactPlan
    }
}
