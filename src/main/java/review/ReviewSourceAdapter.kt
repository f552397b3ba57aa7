package review

import app.rulemode.RuleModeGate
import javax.inject.Inject

/** 持有外部注入的 [RuleModeGate]，以 [ReviewSort] 的形式提供给评价模块。 */
class ReviewSourceAdapter @Inject constructor(
    val external: RuleModeGate,
) : ReviewSort
