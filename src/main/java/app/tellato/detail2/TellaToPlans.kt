package app.tellato.detail2

object TellaToPlans {
    /**
     * Feed layout: feed navigation and a series card that opens the standard detail, no title row or
     * bottom bar, and no fullscreen panels.
     */
    val feedPlan = TellaToChromePlan(
        /* showFeedNavigation = */ true,
        /* showDetailTopBar = */ false,
        /* actionOrder = */ listOf(TellaToAction.LIKE, TellaToAction.COMMENT, TellaToAction.SOURCE, TellaToAction.FOLLOW),
        /* showCollectCount = */ false,
        /* showSeriesCard = */ true,
        /* seriesCardOpensStandardDetail = */ true,
        /* showDetailTitleRow = */ false,
        /* showDetailBottomBar = */ false,
        /* fullscreenPanels = */ false,
    )
    /**
     * Detail layout: every flag is set here, so changes to feedPlan never reach compactPlan.
     */
    val compactPlan = TellaToChromePlan(
        /* showFeedNavigation = */ false,
        /* showDetailTopBar = */ true,
        /* actionOrder = */ listOf(TellaToAction.FOLLOW, TellaToAction.COMMENT, TellaToAction.LIKE, TellaToAction.SOURCE),
        /* showCollectCount = */ true,
        /* showSeriesCard = */ false,
        /* seriesCardOpensStandardDetail = */ false,
        /* showDetailTitleRow = */ true,
        /* showDetailBottomBar = */ true,
        /* fullscreenPanels = */ true,
    )

    /**
     * Exhaustive, so a new PlanType must be given a plan.
     */
    fun forMode(mode: PlanType): TellaToChromePlan = when (mode) {
        PlanType.FEED -> feedPlan
        PlanType.DETAIL -> compactPlan
    }
}
