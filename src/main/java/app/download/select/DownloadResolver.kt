package app.download.select

import app.episode.BroadcastRepository
import app.rulemode.RuleModeGate
import javax.inject.Inject

/**
 * cache is nullable. When it is null, rule-search tickets are never recognised.
 */
class DownloadResolver @Inject constructor(
    val ticketResolver: BroadcastRepository,
    val cache: RuleModeGate?,
)
