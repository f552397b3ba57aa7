package ads.loader

/** Whether a placement may show an ad now: [AllowDecision] or [DenyDecision]. */
sealed interface AdDecision
